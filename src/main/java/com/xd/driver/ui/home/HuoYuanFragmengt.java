/*
 * Shows a home list of orders that can be taken, refreshed by pull-to-refresh. A refresh sends
 * list and app-update requests, plus running-order, user and auth-data requests when logged in.
 * The handler reads the JSON replies back from CacheGroup.cacheList on message 200. Once every
 * reply the current login state needs is cached, they are parsed into hb, sob and user, some are
 * saved through SPUtil, and initView rebuilds the outer list: a header card, then a running-order
 * card or an empty placeholder, then a nested list of orders. The item binders read those same
 * three fields, so initView must only run after they are parsed.
 */
package com.xd.driver.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alct.mdp.MDPLocationCollectionManager;
import com.alct.mdp.callback.OnDownloadResultListener;
import com.google.gson.Gson;
import com.haozhang.lib.SlantedTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xd.driver.R;
import com.xd.driver.bean.DriverAuthDataBean;
import com.xd.driver.bean.HuoYuanListBean;
import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.bean.UpAppBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.report.ALProcess;
import com.xd.driver.request.HuoYuanRequset;
import com.xd.driver.request.UserRequset;
import com.xd.driver.service.TrackService;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.alert.UpAppAlert;
import com.xd.driver.ui.auth.WoDeDataActivity;
import com.xd.driver.ui.business.BusinessActivity;
import com.xd.driver.ui.login.LoginActivity;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.time.Timer;
import com.xd.driver.util.view.BaseFragment;
import com.xd.driver.util.view.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HuoYuanFragmengt extends BaseFragment {
    private String TAG = "HuoYuanFragmengt";
    private BaseRecyclerView rv;
    /**
     * Set only by initRenZhen: 0 when not logged in, 1 when logged in with an audit status other
     * than 100003, 2 when logged in with 100003. It picks the header texts and the screen its
     * button opens.
     */
    private int user_state = 0;
    private boolean firstKey = true;
    private HuoYuanRequset hyr;
    private UserRequset ur;
    private Gson gson = new Gson();

    /**
     * Cache key for the running-order reply. Being public and static, the same key can be used
     * from other classes.
     */
    public static final String START_ORDER = "start_order";

    /**
     * The first three entries line up by index with states, and both are indexed by user_state.
     */
    private String[] states_body = {"您还没有登录，\n当前以游客身份访问", "提交信息认证，\n查看更多待抢运单", "暂时没有派单，\n快去浏览大厅货源吧！", "您有一个派单，\n请及时接单！"};
    private String[] states = {"去登录", "去认证", "我的运单"};

    /**
     * The last parsed replies. The handler writes them and the item binders read them, so a redraw
     * always shows the latest parse.
     */
    private HuoYuanListBean hb;
    private StartOrderBean sob;
    private UserBean user;


    /**
     * bus opens BusinessActivity; bus_dis hides bus_div until message 30 shows it again.
     */
    private ImageButton bus, bus_dis;
    private LinearLayout bus_div;

    @Override
    public void msgMethod(Message m) {
        super.msgMethod(m);
        switch (m.what) {
            case 200:
                // The logged-in path waits until all four replies are cached. For example, if "hl"
                // and "up_app" are present but "userdata" is not yet, this message draws nothing,
                // and the block runs on a later 200 once the last key is present.
                if (UiAuxiliary.isLogin(con)) {
                    if (!(CacheGroup.cacheList.get("hl") == null || CacheGroup.cacheList.get(START_ORDER) == null || CacheGroup.cacheList.get("userdata") == null || CacheGroup.cacheList.get("up_app") == null)) {
                        Log.e("货源", CacheGroup.cacheList.get("hl"));
                        Log.e("user", CacheGroup.cacheList.get("userdata"));
                        Log.e("up_app", CacheGroup.cacheList.get("up_app"));
                        hb = gson.fromJson(CacheGroup.cacheList.get("hl"), HuoYuanListBean.class);
                        sob = gson.fromJson(CacheGroup.cacheList.get(START_ORDER), StartOrderBean.class);
                        user = gson.fromJson(CacheGroup.cacheList.get("userdata"), UserBean.class);
                        // The view is rebuilt only when all three codes are 200. Otherwise the
                        // toast shows hb's msg, whichever of the three replies had the other code.
                        if (hb.getCode() == 200 && sob.getCode() == 200 && user.getCode() == 200) {
                            // The running order is saved to preferences only after a successful
                            // parse, so the stored copy matches what is drawn.
                            SPUtil.insSP(con, "data", "startOrder", gson.toJson(sob));
                            initView(null);
                        } else {
                            Toast.makeText(con, hb.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // The update reply is checked whatever the list outcome. The popup cannot
                        // be closed by back or by an outside touch, and the force flag is handed
                        // to UpAppAlert.
                        UpAppBean bean = new Gson().fromJson(CacheGroup.cacheList.get("up_app"), UpAppBean.class);
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            new XPopup.Builder(con)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false).asCustom(new UpAppAlert(con,
                                    bean.getData().getDownloadUrl(),
                                    bean.getData().getContent(),
                                    bean.getData().getVersion(),
                                    bean.getData().getForce()))
                                    .show();
                        }
                        SPUtil.insSP(con, "data", "userdata", CacheGroup.cacheList.get("userdata"));
                        // Stop the spinner, then clear the four keys, so later 200 messages skip
                        // this block until a new refresh caches fresh replies.
                        refreshLayout.finishRefresh();
                        delCac();
                    }
                    // Auth data is handled apart from the four-key gate, so it can be processed
                    // before or after the list is drawn.
                    if (CacheGroup.cacheList.get("auth_data") != null) {
                        Log.e("--认证信息--", CacheGroup.cacheList.get("auth_data"));
                        DriverAuthDataBean bean = gson.fromJson(CacheGroup.cacheList.get("auth_data"), DriverAuthDataBean.class);
                        if (bean.getCode() == 200) {
                            SPUtil.insSP(con, "data", "authdata", CacheGroup.cacheList.get("auth_data"));
                            if (bean.getData() != null) {
                                // Only audit status 100003 starts the initAlct step; any other
                                // status, or null data, just keeps the saved copy.
                                if (100003 == bean.getData().getAuditStatus()) {
                                    initAlct();
                                }
                            }
                        } else {
                            Toast.makeText(con, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Removed after handling, so each cached auth reply is processed once.
                        CacheGroup.cacheList.remove("auth_data");
                    }
                } else {
                    // The guest path needs only the list and update replies, and redraws with sob
                    // cleared.
                    if (!(CacheGroup.cacheList.get("hl") == null || CacheGroup.cacheList.get("up_app") == null)) {
                        Log.e("未登录货源1", CacheGroup.cacheList.get("hl"));
                        hb = gson.fromJson(CacheGroup.cacheList.get("hl"), HuoYuanListBean.class);
                        // A guest has no running order, whatever an earlier login left in sob.
                        sob = null;
                        if (hb.getCode() == 200) {
                            initView(null);
                        } else {
                            Toast.makeText(con, hb.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        UpAppBean bean = new Gson().fromJson(CacheGroup.cacheList.get("up_app"), UpAppBean.class);
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            new XPopup.Builder(con)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false).asCustom(new UpAppAlert(con,
                                    bean.getData().getDownloadUrl(),
                                    bean.getData().getContent(),
                                    bean.getData().getVersion(),
                                    bean.getData().getForce()))
                                    .show();
                        }
                        refreshLayout.finishRefresh();
                        // Only these two keys are cleared here; a START_ORDER or "userdata" value
                        // left in the cache stays until the next refresh's delCac.
                        CacheGroup.cacheList.remove("hl");
                        CacheGroup.cacheList.remove("up_app");
                    }
                }
                break;
            // Timeout posted 10 s after each refresh starts. It stops the spinner only if the
            // replies have not already done so.
            case 10:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                break;
            // Re-shows the business bar that bus_dis hid.
            case 30:
                bus_div.setVisibility(View.VISIBLE);
                break;
            // Stops the spinner without redrawing the list.
            case 502:
                refreshLayout.finishRefresh();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // con and act are set here, before the refresh setup and the request objects that use
        // them.
        root = inflater.inflate(R.layout.fragment_huoyuan,container,false);
        con = getContext();
        act = getActivity();
        rv = root.findViewById(R.id.rv);
        bus = root.findViewById(R.id.bus);
        bus_dis = root.findViewById(R.id.bus_dis);
        bus_div = root.findViewById(R.id.bus_div);
        // Each tap of bus_dis hides the bar and queues one more delayed message 30.
        bus.setOnClickListener(v -> startActivity(new Intent(con, BusinessActivity.class)));
        bus_dis.setOnClickListener(v -> {
            bus_div.setVisibility(View.GONE);
            new Thread() {
                @Override
                public void run() {
                    // The thread only posts a message 30000 ms ahead on hd, so the bar reappears
                    // about 30 s after the tap.
                    hd.sendEmptyMessageDelayed(30, 30000L);
                }
            }.start();
        });

        initRefreshLoad();
        // Both request helpers are given con and the fragment handler hd.
        hyr = new HuoYuanRequset(con, hd);
        ur = new UserRequset(con, hd);
        return root;
    }

    /**
     * Clears the four gated keys but not "auth_data", which the handler removes after it processes
     * it.
     */
    public void delCac() {
        CacheGroup.cacheList.remove("hl");
        CacheGroup.cacheList.remove(START_ORDER);
        CacheGroup.cacheList.remove("userdata");
        CacheGroup.cacheList.remove("up_app");
    }


    private boolean iskey = true;

    /**
     * Wires the refresh listener, then starts a refresh at once for the first load.
     */
    public void initRefreshLoad() {
        refreshLayout = root.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("下拉刷新", "pps");
            // Stale replies are dropped first, so the four-key gate cannot be met by a mix of old
            // and new replies.
            delCac();
            hd.sendEmptyMessageDelayed(10,
                    10000L);
            hyr.getHuoYuan(1, 100);
            ur.upApp();
            // A guest refresh sends two requests; a logged-in refresh sends these three as well,
            // matching the keys each handler path waits for.
            if (UiAuxiliary.isLogin(con)) {
                System.out.println("开始");
                hyr.startOrder(0);
                ur.User();
                ur.driverAuthData();
            }
        });
        iskey = true;
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView(Object obj) {
        super.initView(obj);

        //占位图
        List list = new ArrayList();
        // The header card is always first and the order-list container always last; only the
        // middle entry depends on the replies.
        list.add(new ManyBean(new model(), R.layout.renzheng));
        // A running order counts only when it has at least one waypoint. Each redraw with one
        // stores its shipping note number and starts TrackService again.
        if (sob != null && sob.getData() != null && sob.getData().getWayChildren().size() > 0) {
            SPUtil.insSP(con, "order", "ShippingNoteNumber", sob.getData().getShippingNoteNumber());

            Log.e("开始轨迹上传服务", "-----");
            Intent intent = new Intent(con, TrackService.class);
            getActivity().startService(intent);

            list.add(new ManyBean(sob.getData(), R.layout.huoyuan_yundan));
        } else {
            // With no running order, the stored shipping note number is reset, and the track
            // service is not started here.
            SPUtil.insSP(con, "order", "ShippingNoteNumber", "");
            if (hb.getData() != null) {
                if (hb.getData().getRecords() != null) {
                    // The empty placeholder is added only when records exists and is empty; null
                    // data or null records adds nothing.
                    if (hb.getData().getRecords().size() == 0) {
                        list.add(new ManyBean(new model(), R.layout.item_null2));
                    }
                }
            }
        }
        list.add(new ManyBean(new model(), R.layout.huoyuan_qiangdan));

        // Rows are bound by layout id; item_null2 has no case, so the placeholder row gets no
        // binding.
        rv.creates(con, list).setOnItemViewListener((position, o, v, layout) -> {
            switch (layout) {
                case R.layout.renzheng:
                    initRenZhen(v);
                    break;
                case R.layout.huoyuan_yundan:
                    initHuoYuan(v);
                    break;
                case R.layout.huoyuan_qiangdan:
                    initHuoYuan_QiangDan(v);
                    break;
            }
        });
    }

    /**
     * Runs ALProcess.verification, then fetches invoices from the MDP location manager; both the
     * success and the failure results are only logged.
     */
    public void initAlct() {
        ALProcess.verification(con);
        MDPLocationCollectionManager.getInvoices(con,10,1, new OnDownloadResultListener() {
            @Override
            public void onSuccess(Object o) {
                Log.e("--成功信息--",new Gson().toJson(o));
            }

            @Override
            public void onFailure(String errId, String errMsg) {
                Log.e("--失败信息--",errId+errMsg);
            }
        });
    }

    /**
     * The login check is repeated at bind time, so the header follows the current login state even
     * if the cached replies came from another state.
     */
    private void initRenZhen(View v) {
        if (UiAuxiliary.isLogin(con)) {
            if (user.getData().getAuditStatus() == 100003) {
                user_state = 2;
            } else {
                user_state = 1;
            }
        } else {
            user_state = 0;
        }
        Log.e("--登录状态--", "" + UiAuxiliary.isLogin(con));
        TextView rz = v.findViewById(R.id.rz);
        TextView state_body = v.findViewById(R.id.state_body);
        // user_state indexes both arrays and is only ever 0, 1 or 2 here, so the fourth entry of
        // states_body is not reached from this method; when not logged in it is 0.
        state_body.setText(states_body[user_state]);
        rz.setText(states[user_state]);
        // The listener reads user_state when clicked, so it follows the value from the latest bind
        // of this header.
        rz.setOnClickListener(v1 -> {
            switch (user_state) {
                case 0:
                    startActivity(new Intent(con, LoginActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(con, WoDeDataActivity.class));
                    break;
                case 2:
                    Log.e("路径", "/driver/OrderAllActivity");
                    startActivity(new Intent(con, QuanbuActivity.class));
                    break;

            }
        });
    }

    /**
     * Repeats initView's waypoint guard. The first waypoint is shown as the loading address and
     * the last as the receiving address; with three waypoints these are indices 0 and 2, and with
     * one both show the same address.
     */
    private void initHuoYuan(View v) {
        TextView ld = v.findViewById(R.id.loadingAddress);
        TextView js = v.findViewById(R.id.receiverAddress);
        if (sob == null || sob.getData() == null || sob.getData().getWayChildren().size() < 1) {
            SPUtil.insSP(con, "order", "ShippingNoteNumber", "");
        } else {
            ld.setText(sob.getData().getWayChildren().get(0).getAddress());
            js.setText(sob.getData().getWayChildren().get(sob.getData().getWayChildren().size() - 1).getAddress());
            SlantedTextView ss = v.findViewById(R.id.states);
            ss.setText("执行中");
            v.setOnClickListener(v1 -> {
                Intent intent = new Intent(con, StartYunDanActivity.class);
                // The detail screen gets id 0 here, not an order id taken from sob.
                intent.putExtra("id", 0);
                startActivity(intent);
            });
        }

    }

    /**
     * Each record becomes one item_huoyuan row. If data or records is null, the whole block is
     * skipped and qiang_rv stays unbound.
     */
    private void initHuoYuan_QiangDan(View v) {
        List list = new ArrayList();
        if (hb.getData() != null && hb.getData().getRecords() != null) {
            for (int i = 0; i < hb.getData().getRecords().size(); i++) {
                list.add(new ManyBean(hb.getData().getRecords().get(i), R.layout.item_huoyuan));
            }
            BaseRecyclerView qiang_rv = v.findViewById(R.id.qiang_rv);
            qiang_rv.creates(con, list).setOnItemViewListener((position, o, v1, layout) -> {
                HuoYuanListBean.DataDTO.RecordsDTO dto = (HuoYuanListBean.DataDTO.RecordsDTO) o;
                Button qiang = v1.findViewById(R.id.qiang);
                TextView ty = v1.findViewById(R.id.type_timer);
                // Opening an order needs login, a non-null user and audit status 100003. Failing
                // either login check offers the login screen; failing the status check offers the
                // auth screen.
                qiang.setOnClickListener(v2 -> {
                    Log.e("user", new Gson().toJson(user));
                    if (UiAuxiliary.isLogin(con)) {
                        if (user != null) {
                            if (user.getData().getAuditStatus() == 100003) {
                                Intent intent = new Intent(con, HuoYunDelActivity.class);
                                intent.putExtra("id", dto.getOrderId());
                                Log.e("---id---", "" + dto.getOrderId());
                                startActivity(intent);
                            } else {
                                new XPopup.Builder(act)
                                        .isDestroyOnDismiss(true)
                                        .asConfirm("提示", "请先完成认证，才能抢单哦！", "取消", "去认证", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent(con, WoDeDataActivity.class);
                                                con.startActivity(intent);
                                            }
                                        }, null, false, R.layout.alert_rz)
                                        .show();

                            }
                        } else {
                            new XPopup.Builder(act)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("提示", "请先完成登录，才能抢单哦！", "取消", "去登录", () -> {
                                        Intent intent = new Intent(con, LoginActivity.class);
                                        con.startActivity(intent);
                                    }, null, false, R.layout.alert_login)
                                    .show();
                        }
                    } else {
                        new XPopup.Builder(act)
                                .isDestroyOnDismiss(true)
                                .asConfirm("提示", "请先完成登录，才能抢单哦！", "取消", "去登录", () -> {
                                    Intent intent = new Intent(con, LoginActivity.class);
                                    con.startActivity(intent);
                                }, null, false, R.layout.alert_login)
                                .show();
                    }
                });
                // Converts the deadline from "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm", dropping the
                // year and the seconds.
                String effectiveTime = Timer.formatChange(dto.getEffectiveTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
                ty.setText(dto.getSendPutString() + "    " + effectiveTime + "截止");
                // dispatchType 1 gets one button label; every other value gets the other.
                if (dto.getDispatchType() == 1) {
                    qiang.setText("接单");
                } else {
                    qiang.setText("抢单");
                }
                // A tap on the row runs the same three checks as the button, but reports failure
                // with a toast instead of a popup.
                v1.setOnClickListener(v2 -> {
                    Log.e("user", new Gson().toJson(user));
                    if (UiAuxiliary.isLogin(con)) {
                        if (user != null) {
                            if (user.getData().getAuditStatus() == 100003) {
                                Intent intent = new Intent(con, HuoYunDelActivity.class);
                                intent.putExtra("id", dto.getOrderId());
                                Log.e("---id---", "" + dto.getOrderId());
                                startActivity(intent);
                            } else {
                                Toast.makeText(con, "请认证之后再接单", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(con, "请登录之后再接单", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(con, "请登录之后再接单", Toast.LENGTH_SHORT).show();
                    }
                });
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }

    /**
     * Empty data object for ManyBean rows whose layouts are bound without any record.
     */
    private class model {
    }
}
