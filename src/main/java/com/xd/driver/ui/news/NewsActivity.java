/*
 * Shows one category of messages as a paged list with pull-to-refresh and load-more, and lets the
 * user send every loaded unread id in one mark-all request. Every request goes through
 * XiaoXiRequest with the handler hd. Replies are handled in msgMethod under what 200: each reply
 * is read from CacheGroup.cacheList under XIAOXILIST_TYPE or NEWS_DEL, then removed. The field
 * index picks the page. At 1, initView rebuilds the whole list; at any other value, initAdd
 * appends to it. list_id gathers unread ids across the loaded pages, and it is what the mark-all
 * button sends.
 */
package com.xd.driver.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xd.driver.R;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.bean.XiaoXiBean;
import com.xd.driver.request.XiaoXiRequest;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.time.Timer;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseAppCompatActivity;
import com.xd.driver.util.view.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseAppCompatActivity {


    /**
     * Cache key that msgMethod checks for the reply to the mark-all request.
     */
    public static final String NEWS_DEL = "news_del";
    /**
     * Cache key for a list page reply; msgMethod uses index to tell a first-page reply from a
     * later one.
     */
    public static final String XIAOXILIST_TYPE = "xiaoxilist_type";
    private TextView del_news;
    private TextView title_view;
    private String title;
    private BaseRecyclerView brv;
    /**
     * Message category read from the "xiaoxi_type" extra and sent with every list request.
     */
    private int type = 0;
    private boolean iskey = true;
    /**
     * True only until the first onResume, which then skips its refresh because initRefreshLoad has
     * already started one.
     */
    private boolean firstKey = true;
    /**
     * Request model reused for each mark-all call; its ids are set from list_id just before
     * sending.
     */
    private XiaoXiRequest.Model xm = new XiaoXiRequest.Model();
    /**
     * Last parsed list reply; initView and initAdd read its records.
     */
    private XiaoXiBean xxb;
    /**
     * One-based page number of the most recent list request.
     */
    private int index = 1;


    private SmartRefreshLayout refreshLayout;
    /**
     * Unread ids from page 1 and every appended page; cleared when page 1 is rebuilt and after a
     * successful mark-all.
     */
    List<Integer> list_id = new ArrayList<>();

    /**
     * Empty item bound to the empty-state row.
     */
    class Model {

    }

    @Override
    public void msgMethod(Message m) {
        super.msgMethod(m);
        switch (m.what) {
            // Each block below checks its own cache key, so one message can carry both a list page
            // and a mark-all reply.
            case 200:
                // A page-1 reply replaces the list. This block removes the key, so the same reply
                // never also reaches the later-page block.
                if (CacheGroup.cacheList.get(XIAOXILIST_TYPE)!=null && index == 1) {
                    xxb = new Gson().fromJson(CacheGroup.cacheList.get(XIAOXILIST_TYPE), XiaoXiBean.class);
                    if(xxb.getCode()==200){
                        initView(null);
                    }else {
                        Toast.makeText(con,xxb.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                    CacheGroup.cacheList.remove(XIAOXILIST_TYPE);
                }
                // A later page is appended. On an error code the index steps back, so page 3
                // failing leaves index 2 and the next load-more asks for page 3 again.
                if (CacheGroup.cacheList.get(XIAOXILIST_TYPE)!=null && index != 1){
                    xxb = new Gson().fromJson(CacheGroup.cacheList.get(XIAOXILIST_TYPE), XiaoXiBean.class);
                    if(xxb.getCode()==200){
                        initAdd();
                    }else {
                        Toast.makeText(con,xxb.getMsg(),Toast.LENGTH_SHORT).show();
                        index--;
                    }

                    CacheGroup.cacheList.remove(XIAOXILIST_TYPE);
                }
                // Reply to the mark-all request; on success the ids are cleared before page 1 is
                // fetched again.
                if (CacheGroup.cacheList.get(NEWS_DEL)!=null){
                    BaseBean bean = new Gson().fromJson(CacheGroup.cacheList.get(NEWS_DEL), BaseBean.class);
                    if (bean.getCode() ==200){
                        Toast.makeText(con,"已经读取了全部消息",Toast.LENGTH_SHORT).show();
                        delListId();
                        // After everything is marked read, page 1 is loaded again so the read
                        // markers update.
                        index = 1;
                        new XiaoXiRequest().getXiaoXiList(con, hd,type,index);

                    }else {
                        Toast.makeText(con,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(NEWS_DEL);
                }
                // Ends the pull-to-refresh animation after any what-200 message, including one
                // caused by load-more.
                refreshLayout.finishRefresh();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_news);
        con = this;
        del_news = findViewById(R.id.del_news);
        title_view = findViewById(R.id.title_view);
        brv = findViewById(R.id.brv);
        Intent intent = getIntent();
        // The type and title come from the extras that NewsFragment puts on the intent when a
        // category row is tapped.
        type = intent.getExtras().getInt("xiaoxi_type");
        title = intent.getExtras().getString("xiaoxi_title");
        title_view.setText(title);
        del_news.setOnClickListener(
                v -> {
                    // The unread ids of every page loaded so far are sent.
                    if(list_id.size()>0){
                        xm.setIds(list_id);
                        new XiaoXiRequest().delNewsAll(con, hd, xm);
                    }else {
                        Toast.makeText(con,"当前没有可读的消息",Toast.LENGTH_SHORT).show();
                    }

                }
        );
        // Sets up the refresh listeners; its autoRefresh call is what fetches the first page.
        initRefreshLoad();
    }

    public void initRefreshLoad() {
        refreshLayout = findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(
                (refreshLayout) -> {
                    Log.e("下拉刷新", "pps");
                    index = 1;
                    new XiaoXiRequest().getXiaoXiList(con, hd,type,index);
                });
        // autoRefresh fires the refresh listener above, so page 1 is requested without a user
        // gesture.
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(
                (refreshLayout) -> {
                    Log.e("上拉加载", "bbs");
                    // The index is advanced before the request. initAdd moves it back when the
                    // page comes back empty, and so does a failed reply. For example, if page 3 is
                    // empty the index returns to 2, and the next load-more asks for page 3 again.
                    ++index;
                    new XiaoXiRequest().getXiaoXiList(con, hd,type,index);
                    // The load-more animation ends as soon as the request is sent, not when its
                    // reply arrives.
                    refreshLayout.finishLoadMore();
                });
    }

    @Override
    public void initView(Object obj) {
        super.initView(obj);
        // Page 1 starts the unread ids afresh.
        delListId();
        List<ManyBean> list = new ArrayList();
        for (XiaoXiBean.DataDTO.RecordsDTO r:xxb.getData().getRecords()){
            list.add(new ManyBean(r,R.layout.item_xiaoxi_quan));
            if(r.getIsRead()==0) list_id.add(r.getId());
        }

        // With no records, a single placeholder row shows the empty-state picture and text.
        if(list.size()<1){
            list.add(new ManyBean(new Model(),R.layout.item_empty));
        }
        brv.creates(con, list)
                .setOnItemViewListener(
                        (position, oj, v, layout) -> {
                            switch (layout){
                                case R.layout.item_xiaoxi_quan:
                                    XiaoXiBean.DataDTO.RecordsDTO data = (XiaoXiBean.DataDTO.RecordsDTO)oj;
                                    TextView createTime = v.findViewById(R.id.createTime);
                                    TextView type = v.findViewById(R.id.type);
                                    ImageView read = v.findViewById(R.id.read);
                                    // A stored time in "yyyy-MM-dd HH:mm:ss" form is shown as
                                    // month/day and hour:minute.
                                    createTime.setText(Timer.formatChange(data.getCreateTime(),"yyyy-MM-dd HH:mm:ss","MM/dd HH:mm"));
                                    // isRead 0 means unread: the row shows its marker.
                                    if(data.getIsRead()==0){
                                        read.setVisibility(View.VISIBLE);
                                    }
                                  break;
                                case R.layout.item_empty:
                                    ImageView que = v.findViewById(R.id.que);
                                    TextView que_text = v.findViewById(R.id.que_text);
                                    que.setImageResource(R.drawable.no_news);
                                    que_text.setText("暂时没有消息~");
                                    break;
                            }
                        });
    }
    /**
     * Appends the records of the page in xxb to the existing adapter and adds their unread ids to
     * list_id.
     */
    public void initAdd() {
        List<ManyBean> list = new ArrayList();
        for (XiaoXiBean.DataDTO.RecordsDTO r:xxb.getData().getRecords()){
            list.add(new ManyBean(r,R.layout.item_xiaoxi_quan));
            if(r.getIsRead()==0) list_id.add(r.getId());
        }
        brv.adds(list);
        // An empty page shows a toast and steps index back, so the same page number is tried again
        // on the next load-more.
        if(list.size()==0){
            Toast.makeText(con,"没有更多了",Toast.LENGTH_SHORT).show();
            index --;
        }
    }

    public void delListId(){
        list_id.clear();
    }

    /**
     * Reloads page 1 whenever the screen comes back into view, for example after returning from
     * another screen, but not on the first resume after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!firstKey) {
            iskey = true;
            refreshLayout.autoRefresh();
        } else {
            firstKey = false;
        }
    }
}
