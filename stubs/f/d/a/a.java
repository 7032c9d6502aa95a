// Stand-in for the string deobfuscator that a build-time string-hiding tool (Paranoid) generates. The hidden
// strings it would decode can't be recovered, so it decodes nothing: every string reads as null.
package f.d.a;

public class a {

    private a() {
    }

    public static String a(long id) {
        return null;
    }
}
