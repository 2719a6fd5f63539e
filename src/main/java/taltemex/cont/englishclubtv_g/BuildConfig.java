package taltemex.cont.englishclubtv_g;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
