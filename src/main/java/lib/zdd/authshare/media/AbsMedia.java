/*
 * A plain holder for share content, where each subclass names its kind through mediaType. The
 * fields stay null, and scene stays 0, until they are set; nothing here checks them.
 */
package lib.zdd.authshare.media;

/**
 * Content to share: title, description, link, thumb and the WeChat scene to send it to.
 */
public abstract class AbsMedia {

    private String title;
    private String description;
    private String url;
    private Image thumb;
    /**
     * The scene is stored as given and passed on unchanged.
     */
    private int scene;

    public abstract MEDIA_TYPE mediaType();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Image getThumb() {
        return thumb;
    }

    public void setThumb(Image thumb) {
        this.thumb = thumb;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
