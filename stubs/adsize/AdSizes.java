// Stand-in for the ad SDK's AdSize, under the name the app's code gives it.
package adsize;

public final class AdSizes {

    public static final AdSizes BANNER_SIZE = new AdSizes(320, 50);

    public final int width;
    public final int height;

    public AdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
