/*
 * Shows three fixed message categories, each with its count of new messages from the server, and
 * opens NewsActivity for the tapped category. Pull-to-refresh, started automatically when the view
 * is created, calls getXiaoXiLists. msgMethod then parses the reply from CacheGroup under
 * XIAOXILIST and rebuilds the rows through initView. Rows are matched to server entries only by
 * position, so the reply's order must match the three fixed labels.
 */
package com.xd.driver.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.xd.driver.R;
import com.xd.driver.bean.XiaoXiListBean;
import com.xd.driver.request.XiaoXiRequest;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.view.BaseFragment;
import com.xd.driver.util.view.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    /**
     * Cache key that msgMethod checks for the category reply.
     */
    public static final String XIAOXILIST = "xiaoxilist";
    /**
     * Last parsed category reply; the row binder reads it by position whenever a row is bound.
     */
    private XiaoXiListBean xxlist;

    /**
     * Label and icon for one category row; the label also becomes NewsActivity's title.
     */
    class Model {

        private String type;
        private int type_img;

        public Model() {
        }

        public Model(String type, int type_img) {
            this.type = type;
            this.type_img = type_img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getType_img() {
            return type_img;
        }

        public void setType_img(int type_img) {
            this.type_img = type_img;
        }
    }

    BaseRecyclerView rv;

    @Override
    public void msgMethod(Message m) {
        super.msgMethod(m);
        switch (m.what) {
            // A what of -1 only ends the refresh animation and leaves the rows as they are.
            case -1:
                refreshLayout.finishRefresh();
                break;
            case 200:
                if (CacheGroup.cacheList.get(XIAOXILIST) != null) {
                    xxlist =
                            new Gson()
                                    .fromJson(CacheGroup.cacheList.get(XIAOXILIST), XiaoXiListBean.class);
                    // On an error code only a toast is shown, and the rows from the previous reply
                    // stay.
                    if(xxlist.getCode()==200){
                        initView(null);
                    }else {
                        Toast.makeText(con,xxlist.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
                refreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_xiaoxi, container, false);
        con = root.getContext();
        act = getActivity();
        rv = root.findViewById(R.id.rv);
        refreshLayout = root.findViewById(R.id.srl);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(
                (refreshLayout) -> {
                    Log.e("下拉刷新", "pps");
                    new XiaoXiRequest().getXiaoXiLists(con, hd);
                });
        // autoRefresh fires the refresh listener, so the counts are fetched as soon as the view is
        // created.
        refreshLayout.autoRefresh();
        return root;
    }

    @Override
    public void initView(Object obj) {
        super.initView(obj);
        List<ManyBean> list = new ArrayList<>();

        // The three rows are fixed, and their positions 0 to 2 index into xxlist's data list.
        list.add(new ManyBean(new Model("系统消息", R.mipmap.icon_xiaoxi_xitong), R.layout.item_xiaoxi));
        list.add(new ManyBean(new Model("运单消息", R.mipmap.icon_xiaoxi_pingjia), R.layout.item_xiaoxi));
        list.add(new ManyBean(new Model("账户消息", R.mipmap.icon_xiaoix_account), R.layout.item_xiaoxi));
        rv.creates(con, list)
                .setOnItemViewListener(
                        (position, oj, v, layout) -> {
                            Model o = (Model) oj;
                            ImageView type_imgs = v.findViewById(R.id.type_imgs);
                            TextView body = v.findViewById(R.id.body);
                            TextView timer = v.findViewById(R.id.timer);
                            TextView title = v.findViewById(R.id.title);
                            type_imgs.setImageResource(o.getType_img());
                            // The reply must hold at least three entries, in the same order as the
                            // rows above.
                            XiaoXiListBean.DataDTO data = xxlist.getData().get(position);
                            // With a count of zero, the title and body keep whatever the row
                            // layout shows by default.
                            if(data.getCount()>0){
                                title.setText(data.getMessageTypeName());
                                body.setText("您有"+data.getCount()+"条最新消息");

                            }

                            v.setOnClickListener(
                                    v1 -> {
                                        Intent intent = new Intent(con, NewsActivity.class);
                                        // The entry's vcode becomes NewsActivity's type, and the
                                        // row's label becomes its title.
                                        intent.putExtra("xiaoxi_type", data.getVcode());
                                        intent.putExtra("xiaoxi_title",o.type);
                                        startActivity(intent);
                                    });
                        });
    }
}
