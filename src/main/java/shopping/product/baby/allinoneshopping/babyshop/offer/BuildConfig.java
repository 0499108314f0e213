package shopping.product.baby.allinoneshopping.babyshop.offer;

public final class BuildConfig {
    public static final String APPLICATION_ID = "shopping.product.baby.allinoneshopping.babyshop.offer";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.4";
    public static final int VERSION_CODE = 5;
}
