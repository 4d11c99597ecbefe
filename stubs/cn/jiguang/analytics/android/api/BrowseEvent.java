// Stand-in for JAnalytics (cn.jiguang analytics service): a browse event, recorded by its text.
package cn.jiguang.analytics.android.api;

public class BrowseEvent extends Event {

    private final String browseId;
    private final String browseName;
    private final String browseType;
    private final long browseDuration;

    public BrowseEvent(String browseId, String browseName, String browseType, long browseDuration) {
        this.browseId = browseId;
        this.browseName = browseName;
        this.browseType = browseType;
        this.browseDuration = browseDuration;
    }

    @Override
    public String toString() {
        return "BrowseEvent id=" + browseId + " name=" + browseName + " type=" + browseType
                + " duration=" + browseDuration;
    }
}
