/*
 * Three message calls that each take the context and handler per call rather than keeping them.
 * delNewsAll posts a Model object as the body, where the other writes use a Net.map.
 */
package com.xd.driver.request;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/**
 * Messages: the counts per type, one type's messages page by page, and marking messages read.
 */
public class XiaoXiRequest {

    /** Body of delNewsAll: the ids of the messages to mark read. */
    public static class Model {
        /**
         * Null until setIds runs; the list reference is stored as given.
         */
        private List<Integer> ids;

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }
    }

    /** Key "xiaoxilist", XiaoXiListBean. */
    public void getXiaoXiLists(Context con, Handler hd) {
        Net.get(con, hd, "xiaoxilist", "/message/types");
    }

    /** Key "xiaoxilist_type", XiaoXiBean: page of type's messages, 10 a page. */
    public void getXiaoXiList(Context con, Handler hd, int type, int page) {
        Net.get(con, hd, "xiaoxilist_type", "/message/list", "type", type, "page", page, "size", 10);
    }

    /** Key "news_del", BaseBean. */
    public void delNewsAll(Context con, Handler hd, Model m) {
        Net.post(con, hd, "news_del", "/message/read", m);
    }
}
