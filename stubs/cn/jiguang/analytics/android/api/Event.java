// Stand-in for JAnalytics (cn.jiguang analytics service): common parent of the events passed to
// JAnalyticsInterface.onEvent.
package cn.jiguang.analytics.android.api;

public abstract class Event {
}
