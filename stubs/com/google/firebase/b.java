// Stand-in for a Firebase app's options, which no registry serves.
package com.google.firebase;

public final class b {
    public String a;
    public String b_3;
    public String c;
}
