/*
 * Carries one keywords string, fixed at construction because the field is final.
 */
package cn.privivio.androidzqhua.event;

public class SearchKeywordEvent {


    public final String keywords;

    public SearchKeywordEvent(String keywords) {
        this.keywords = keywords;
    }
}
