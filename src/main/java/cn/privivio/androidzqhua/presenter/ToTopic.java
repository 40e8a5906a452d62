/*
 * Routes an action string to a screen by its URI scheme and authority. http links open the in-app
 * web screen. privivio links are chosen by authority: topic opens a topic list named by the name
 * query, info loads a listing by the id query through LogicFrag.toDetail, and pl opens the
 * information center.
 */
package cn.privivio.androidzqhua.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import cn.privivio.androidzqhua.ui.center.CenterInformationActivity;
import cn.privivio.androidzqhua.ui.job.TopicListingActivity;
import cn.privivio.androidzqhua.ui.job.TopicWebActivity;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

public class ToTopic {

  private static final String SCHEME_HTTP = "http";
  private static final String SCHEME_PRIVIVIO = "privivio";

  private static final String AUTHORITY_TOPIC = "topic";
  private static final String AUTHORITY_INFO = "info";
  private static final String AUTHORITY_PL = "pl";
  private static final String QUERY_ID = "id";
  private static final String QUERY_NAME = "name";

  public static void toTopic(ZQHActivity activity, String action) {
    Uri uri = Uri.parse(action);
    String scheme = uri.getScheme();
    // The comparisons are exact, so any other scheme or authority, or a null one, falls through
    // and nothing opens.
    if (SCHEME_HTTP.equals(scheme)) {
      toWeb(activity, uri);
    } else if (SCHEME_PRIVIVIO.equals(scheme)) {
      String authority = uri.getAuthority();
      if (AUTHORITY_TOPIC.equals(authority)) {
        toTopicList(activity, uri);
      } else if (AUTHORITY_INFO.equals(authority)) {
        toDetails(activity, uri);
      } else if (AUTHORITY_PL.equals(authority)) {
        toPl(activity);
      }
    }
  }

  private static void toWeb(ZQHActivity activity, Uri uri) {
    Intent intent = new Intent(activity, TopicWebActivity.class);
    // Uri is Parcelable, so the parsed Uri itself goes into the extra.
    intent.putExtra("ARG_URI", uri);
    ActivityCompat.startActivity(activity, intent, null);
  }

  private static void toDetails(ZQHActivity activity, Uri uri) {
    String infoId = uri.getQueryParameter(QUERY_ID);
    LogicFrag.toDetail(activity, infoId);
  }

  private static void toTopicList(ZQHActivity activity, Uri uri) {
    String topicName = uri.getQueryParameter(QUERY_NAME);
    Intent intent = new Intent(activity, TopicListingActivity.class);
    intent.putExtra("ARG_TOPIC_NAME", topicName);
    ActivityCompat.startActivity(activity, intent, null);
  }

  private static void toPl(ZQHActivity activity) {
    Intent intent = new Intent(activity, CenterInformationActivity.class);
    ActivityCompat.startActivity(activity, intent, null);
  }
}
