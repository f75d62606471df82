/*
 * Collects a driver's ID card (front and back), bank card and agreement images, fills the form
 * from image recognition, and submits it all for the car named by the "carId" extra. Tapping an
 * image slot sets index and opens gia's picker popup. onActivityResult then compresses the chosen
 * photo with the handler hd, and a 0x21 message with the path makes pathOcr send it to the request
 * that matches index. Each request stores its JSON reply in CacheGroup.cacheList and sends message
 * 200, which msgMethod parses per key. If initData's query returns a saved record, initDataView
 * shows it and locks the screen.
 */
package com.xd.driver.ui.auth.bankId;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.xd.driver.R;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.bean.IdCard;
import com.xd.driver.bean.OCRBankBean;
import com.xd.driver.bean.OCRCardBackBean;
import com.xd.driver.bean.OCRCardBean;
import com.xd.driver.bean.UploadBean;
import com.xd.driver.databinding.ActivityAuthBankIdBinding;
import com.xd.driver.mvvm.BaseActivity;
import com.xd.driver.request.AuthRequest;
import com.xd.driver.request.OCRRequest;
import com.xd.driver.ui.auth.ZhengJianActivity;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.file.ImageFileCompressUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthBankIdActvity extends BaseActivity<AuthBankIdModel, ActivityAuthBankIdBinding> {

    /**
     * Only entry 0 of each array is read here, as the cache keys for the ID card front and back
     * recognition replies.
     */
    public final static String[] TYPE_NAME = {"card", "jiashi", "xingshi", "xingshi_g"};
    public final static String[] TYPE_NAME_BANK = {"card1", "jiashi2", "xingshi3", "xingshi3_g"};
    private Gson gson = new Gson();
    /**
     * An empty string marks a slot with no image; the image viewers and submit both test for it.
     */
    private String url1 = "", url2 = "", url3 = "", url4 = "", url5;
    private String path = "";
    private OCRCardBean ocrCardBean;
    private OCRCardBackBean ocrCardBackBean;
    private OCRBankBean ocrBankBean;
    private int frontId = -1;//身份证正面ID
    private int backId = -1;//身份证反面ID
    /**
     * Set to false only by initDataView; after that, image taps and submit do nothing.
     */
    private boolean editable = true;
    /**
     * Replaced by the "carId" extra in initData and sent back in the save map.
     */
    private String carId = "0";
    private IdCard idCard;
    /**
     * Holds 0 to 3 for the slot tapped last (front, back, bank card, agreement), or -1 before any
     * tap.
     */
    private int index = -1;//判断点击上传的图片类型
    private int agreementId = -1;//挂靠协议上传成功后的ID
    private int businessLicenseId = -1;//营业执照
    private UploadBean uploadBean;
    /**
     * 0 while radio0 (personal) is checked, 1 for radio1; sent as-is on submit.
     */
    private int cardUserType = 0;

    @Override
    public void msgMethod(Message message) {
        super.msgMethod(message);
        // A 200 message only says some reply was cached, so each block checks its own key and
        // several replies can be handled by one message.
        switch (message.what) {
            case 200:
                //图片种类识别
                if (CacheGroup.cacheList.get(TYPE_NAME[0]) != null) {//身份证正面
                    OCRCardBean bean = gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME[0]), OCRCardBean.class);
                    if (bean.getCode() == 200) {//200证明识别成功
                        ocrCardBean = bean;
                        url1 = ocrCardBean.getData().getUrl();
                        binding.name.setText(ocrCardBean.getData().getName());
                        binding.number.setText(ocrCardBean.getData().getCardId());
                        binding.address.setText(ocrCardBean.getData().getAddress());
                        Glide.with(con).load(url1).into(binding.img1);
                        // Stays -1 until a recognition succeeds; a failed one keeps the earlier
                        // result. It is sent as frontFileId.
                        frontId = ocrCardBean.getData().getId();
                    } else {
                        Toast.makeText(con, "识别失败", Toast.LENGTH_SHORT).show();
                    }
                    // The key is removed even on failure, so a later 200 message does not handle
                    // the same reply again.
                    CacheGroup.cacheList.remove(TYPE_NAME[0]);
                }
                if (CacheGroup.cacheList.get(TYPE_NAME_BANK[0]) != null) {//身份证反面
                    OCRCardBackBean bean = gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME_BANK[0]), OCRCardBackBean.class);
                    if (bean.getCode() == 200) {
                        ocrCardBackBean = bean;
                        url2 = ocrCardBackBean.getData().getUrl();
                        binding.dateTime.setText(ocrCardBackBean.getData().getEndTime());
                        Glide.with(con).load(url2).into(binding.img2);
                        // Sent as backFileId; the back result also supplies issue and validFrom on
                        // submit.
                        backId = ocrCardBackBean.getData().getId();
                    } else {
                        Toast.makeText(con, "识别失败", Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME_BANK[0]);
                }
                if (CacheGroup.cacheList.get("OCR_BANK") != null) {//银行卡
                    OCRBankBean bean = new Gson().fromJson(CacheGroup.cacheList.get("OCR_BANK"), OCRBankBean.class);
                    if (bean.getCode() == 200) {
                        ocrBankBean = bean;
                        binding.bankName.setText(ocrBankBean.getData().getBankName());
                        binding.bankNumber.setText(ocrBankBean.getData().getBankCardNumber());
                        // The bank card URL decides in submit whether company code and name are
                        // required.
                        url3 = ocrBankBean.getData().getUrl();
                        Glide.with(con).load(url3).into(binding.img3);
                    } else {
                        Toast.makeText(con, "识别失败", Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("OCR_BANK");
                }

                if (CacheGroup.cacheList.get("idcard/info") != null) {//查询bankID信息
                    // The reply to initData's query; a success code may lock the screen in
                    // initDataView.
                    idCard = gson.fromJson(CacheGroup.cacheList.get("idcard/info"), IdCard.class);
                    if (idCard.getCode() == 200) {
                        initDataView();
                    } else {
                        Toast.makeText(con, idCard.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("idcard/info");
                }

                if (CacheGroup.cacheList.get("idcard/save") != null) {//上传bankID信息
                    BaseBean baseBean = gson.fromJson(CacheGroup.cacheList.get("idcard/save"), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        Toast.makeText(con, "保存成功", Toast.LENGTH_SHORT).show();
                        // A successful save closes the screen, which ends the flow.
                        finish();
                    } else {
                        Toast.makeText(con, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("idcard/save");
                }

                if (CacheGroup.cacheList.get("upload") != null) {//挂靠协议上传结果
                    uploadBean = gson.fromJson(CacheGroup.cacheList.get("upload"), UploadBean.class);
                    if (uploadBean.getCode() == 200) {
                        // An upload reply is applied only when index is 3; for any other index it
                        // is dropped, though its key is still removed below.
                        switch (index) {
                            case 3://挂靠协议图片上传成功
                                url4 = uploadBean.getData().getUrl();
                                Glide.with(con).load(url4).into(binding.img4);
                                agreementId = uploadBean.getData().getId();
                                break;
                        }
                    } else {
                        Toast.makeText(con, uploadBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("upload");
                }
                break;
            case -1:
                // Sent for a failed request; no cached reply is read.
                Toast.makeText(con, "请求错误或网络不佳，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            // The image path comes in message.obj. pathOcr routes it by the slot tapped last.
            case 0x21://裁剪图片返回
                path = (String) message.obj;
                pathOcr();
                break;
        }
    }

    @Override
    protected void initView() {
        // A viewer opens only when its slot has a URL, either from recognition or from a saved
        // record.
        binding.img1.setOnClickListener((v) -> {
            if (!url1.equals("")) {
                new XPopup.Builder(con).asImageViewer(binding.img1, url1, true, -1, -1, 50, false, new ZhengJianActivity.ImageLoader()).show();
            }
        });

        binding.img2.setOnClickListener((v) -> {
            if (!url2.equals("")) {
                new XPopup.Builder(con).asImageViewer(binding.img2, url2, true, -1, -1, 50, false, new ZhengJianActivity.ImageLoader()).show();
            }
        });

        binding.img3.setOnClickListener((v) -> {
            if (!url3.equals("")) {
                new XPopup.Builder(con).asImageViewer(binding.img3, url3, true, -1, -1, 50, false, new ZhengJianActivity.ImageLoader()).show();
            }
        });

        binding.img4.setOnClickListener((v) -> {
            if (!url4.equals("")) {
                new XPopup.Builder(con).asImageViewer(binding.img4, url4, true, -1, -1, 50, false, new ZhengJianActivity.ImageLoader()).show();
            }
        });

        binding.bankType.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than radio1 maps to 0.
            cardUserType = checkedId == R.id.radio1 ? 1 : 0;
        });

        binding.returnBtn.setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_bank_id;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The car id is read from the bundle's "carId" entry and used for both the query and the
        // save.
        carId = bundle.getString("carId");

        // The reply comes back under "idcard/info" and is handled in msgMethod.
        new AuthRequest().getIdCard(con, hd, carId);
    }

    //身份证正面
    public void onImg1(View v) {
        if (editable) {
            // index must be set before the picker opens, because pathOcr reads it when the
            // compressed image returns.
            index = 0;
            gia.showPopueWindow(this);
        }
    }

    //身份证背面
    public void onImg2(View v) {
        if (editable) {
            index = 1;
            gia.showPopueWindow(this);
        }
    }

    //银行卡正面
    public void onImg3(View v) {
        if (editable) {
            index = 2;
            gia.showPopueWindow(this);
        }
    }

    //挂靠协议
    public void onImg4(View v) {
        if (editable) {
            index = 3;
            gia.showPopueWindow(this);
        }
    }

    //提交
    public void submit(View v) {
        // A locked screen, which shows a saved record, cannot be submitted again.
        if (!editable) {
            return;
        }
        //对录入的数据做判断
        String name = binding.name.getText().toString();
        String number = binding.number.getText().toString();
        String address = binding.address.getText().toString();
        String dateTime = binding.dateTime.getText().toString();
        String bankName = binding.bankName.getText().toString();
        String bankNumber = binding.bankNumber.getText().toString();
        String companyId = binding.busId.getText().toString();
        String companyName = binding.busName.getText().toString();

        // Checks run in order: both ID images, then the six text fields, then the bank rule, then
        // the agreement image. Only the first failure shows a toast.
        if (!"".equals(url1)
                && !"".equals(url2)) {

            if (!"".equals(name)
                    && !"".equals(number)
                    && !"".equals(address)
                    && !"".equals(dateTime)
                    && !"".equals(bankName)
                    && !"".equals(bankNumber)
            ) {

                // Either a bank card image or both company fields are needed. For example, with
                // url3 empty, companyId "123" and companyName "", the bank message is shown.
                if ("".equals(url3) && ("".equals(companyId) || "".equals(companyName))) {
                    Toast.makeText(con, "请补充完整的银行账户信息", Toast.LENGTH_LONG).show();
                } else if ("".equals(url4)) {
                    Toast.makeText(con, "请上传挂靠协议/营业执照", Toast.LENGTH_LONG).show();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", name);
                    map.put("number", number);
                    map.put("address", address);
                    map.put("validTo", dateTime);
                    map.put("bankName", bankName);
                    map.put("cardNo", bankNumber);
                    map.put("backFileId", backId);
                    // Birth, ethnicity and sex come from the last successful front recognition,
                    // not from the edited text fields.
                    map.put("birth", ocrCardBean.getData().getBirthday());
                    map.put("carId", carId);
                    map.put("ethnicity", ocrCardBean.getData().getNation());
                    map.put("frontFileId", frontId);
                    // Issue and validFrom likewise come from the last successful back recognition.
                    map.put("issue", ocrCardBackBean.getData().getIssue());
                    map.put("sex", ocrCardBean.getData().getSex());
                    map.put("validFrom", ocrCardBackBean.getData().getStartTime());
                    // A company may leave out the bank card photo, so its id is sent only when
                    // there is one.
                    if (!"".equals(url3)) map.put("imageId", ocrBankBean.getData().getId());

                    // agreementId stays -1 until an agreement upload succeeds with index 3.
                    map.put("agreementId", agreementId);
                    map.put("cardUserType", cardUserType);
                    map.put("companyCode", companyId);
                    map.put("companyName", companyName);

                    // The reply is cached under "idcard/save" and handled in msgMethod.
                    new AuthRequest().saveIdCard(con, hd, map);
                }
            } else {
                Toast.makeText(con, "请补充完整的信息", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(con, "请先上传图片", Toast.LENGTH_LONG).show();
        }
    }

    public void initDataView() {
        //已有认证信息时回显并禁止修改
        if (idCard.getData() != null) {
            if (!"".equals(idCard.getData().getFrontFileUrl())
                    && !"".equals(idCard.getData().getName())
            ) {
                binding.name.setText(idCard.getData().getName());
                binding.number.setText(idCard.getData().getNumber());
                binding.address.setText(idCard.getData().getAddress());
                binding.dateTime.setText(idCard.getData().getValidTo());
                binding.bankName.setText(idCard.getData().getBankName());
                binding.bankNumber.setText(idCard.getData().getCardNo());
                binding.busId.setText(idCard.getData().getCompanyCode());
                binding.busName.setText(idCard.getData().getCompanyName());

                if(idCard.getData().getCardUserType() == 0) {
                    binding.radio0.setChecked(true);
                }else{
                    binding.radio1.setChecked(true);
                }

                // All text fields are disabled so a shown record cannot be edited.
                binding.name.setEnabled(false);
                binding.number.setEnabled(false);
                binding.address.setEnabled(false);
                binding.dateTime.setEnabled(false);
                binding.bankName.setEnabled(false);
                binding.bankNumber.setEnabled(false);
                binding.busId.setEnabled(false);
                binding.busName.setEnabled(false);

                // The saved URLs fill the image slots so the viewers can open them.
                url1 = idCard.getData().getFrontFileUrl();
                url2 = idCard.getData().getBackFileUrl();
                url3 = idCard.getData().getImageUrl();
                url4 = idCard.getData().getAgreementUrl();

                Glide.with(con).load(url1).into(binding.img1);
                Glide.with(con).load(url2).into(binding.img2);
                Glide.with(con).load(url3).into(binding.img3);
                Glide.with(con).load(url4).into(binding.img4);

                binding.submit.setBackgroundResource(R.drawable.bg_btn_grey);
                binding.tvImg1.setText("已上传");
                binding.tvImg2.setText("已上传");
                binding.tvImg3.setText("已上传");
                binding.tvImg4.setText("已上传");

                // From here on, image taps and submit return early.
                editable = false;
            }
        }
    }

    /**
     * 上传后的路径判断
     */
    public void pathOcr() {
        // Indexes 0 to 2 go to recognition requests whose replies land under the keys read in
        // msgMethod. Index 3 uploads the plain file, with its reply under "upload". Index -1 sends
        // nothing.
        switch (index) {
            case 0:
                new OCRRequest().OCRCard(con, hd, new File(path));
                break;
            case 1:
                new OCRRequest().OCRCardBack(con, hd, new File(path));
                break;
            case 2:
                new OCRRequest().ORCBank(con, hd, new File(path));
                break;
            case 3:
            case 4:
                new AuthRequest().upload(con, hd, new File(path));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the camera result; the path comes from gia's file, not from data.
        if (requestCode == 12 && resultCode == RESULT_OK) {//拍照回调
            path = gia.getFile().getPath();
            Log.e("图片地址:", path);
            gia.dis();
            ImageFileCompressUtil.imageFileCompress(con, new File(path), hd);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {//相册回调
            // Only the first selected item is used. getAndroidQToPath is preferred, and getPath is
            // the fallback when it is empty.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                if (selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    path = localMedia.getAndroidQToPath();
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getPath();
                    }
                    Log.e("图片地址:", path);
                    gia.dis();
                    // The compressed result comes back through hd to msgMethod, as for the camera.
                    ImageFileCompressUtil.imageFileCompress(con, new File(path), hd);
                }

            }
        }

    }
}
