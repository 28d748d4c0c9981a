/*
 * Shows the account management screen: a list of account rows (VIP expiry, avatar, nickname,
 * medal, real-name, phone, password) plus logout and cancel-account buttons. bindViews and then
 * initData set up the RecyclerView and adapter and request user info. refreshItems rebuilds the
 * whole list from AccountManager and UserSession. It runs on resume, when user info arrives, after
 * the verification screens return and after an avatar is picked. onItemClick maps numeric BaseItem
 * ids to actions. An avatar change goes from a permission check to a gallery pick with crop and
 * compress, then a local preview through avatarPath, then an upload and a profile update.
 */
package com.ld.mine.fragment;

import account.UserSession;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.EnvState;
import app.ui.guide.UserPrefs;
import app.core3.AppContext;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import app.sdk.AccountApi;
import app.sdk.ObsUploader;
import app.prefs.AppHolder;
import app.prefs.ImageEngineProvider;
import app.prefs.LocaleUtils;
import app.prefs.ResourceUtils;
import app.prefs.StorageUtils;
import app.prefs.ToastUtils;
import rx.RxSchedulers;

import api.BaseObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;
import com.ld.mine.R;
import com.ld.mine.activity.ChangePwdActivity;
import com.ld.mine.adapter.AccountManagerAdapter;
import com.ld.mine.databinding.AccountManagerLayoutBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.entity.BaseItem;
import com.ld.projectcore.entity.UserInfo;
import com.ld.projectcore.entity.UserMedalInfo;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.account.AccountManager;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogPermissionView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账号管理界面
 */
public class AccountManagerFragment extends LDFragment<AccountManagerLayoutBinding> {

    public RecyclerView recyclerView;
    public AccountManagerAdapter adapter;
    /**
     * Captured when the fragment is constructed, while several handlers fetch the account manager
     * from AppContext again on each call.
     */
    public AccountManager accountManager = AppContext.getInstance().getAccountManager();
    /**
     * Holds the compressed path of the last picked image. While it is non-empty, it overrides the
     * server portrait in the avatar row, so the new image shows before the upload completes.
     */
    public String avatarPath;

    @Override
    public void setupToolbar(WJToolbar wjToolbar) {
        super.setupToolbar(wjToolbar);
        wjToolbar.setTitle(AppHolder.appContext.getString(R.string.account_management));
    }

    @Override
    public AccountManagerLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return AccountManagerLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Spacer rows use id -1 and VIP rows use 32. Neither matches a branch below, so clicking
        // them does nothing.
        int id= ((BaseItem) this.adapter.getData().get(position)).id;
        if (id == 0) {
            return;
        }

        if (id == 23){ // 修改登录密码
            // The callback is a static method, so the result handler keeps no reference to this
            // fragment instance.
            startActivity(ChangePwdActivity.class, new Bundle(), AccountManagerFragment::onChangePwdResult);
        } else if (id == 19) { // 头像点击
            checkStoragePermission();
        } else if (id == 20) { // 昵称

            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst",false);
            startFragment(ModifyUserNameFragment.class, bundle, null);

        } else if (id == 22) { // 绑定手机号
            startFragment(BindPhoneFragment.class,null,null);
        } else if (id == 26) { // 换绑手机号
            startFragment(ReplaceBindPhoneFragment.class,null,null);
        } else if (id == 21) {
            VerifiedFragment.verifyThen(this::startVerification);
        }else if (id==33){ // 认证勋章
            UserMedalInfo medalInfo = UserSession.getMedalInfo(10);
            // The dialog opens only when the medal record is non-null with both status 1 and award
            // 1. Any other case logs an analytics event and then opens the guide.
            if (medalInfo != null && medalInfo.status == 1 && medalInfo.award == 1) {
                // 已领取过勋章
                DialogHelper.showPcGuideMedalDialog(activity);
            }else{
                // 未领取勋章，进入引导
                Analysis.newEvent("enter_guide_from_account").send();
                UserPrefs.getInstance().gotoPCGuide(activity);
            }
        }
    }

    private void startVerification (Boolean isWjlVip) {
        // The screen is chosen from the current verification state. Both result handlers rebuild
        // the items, so the real-name row status is current on return.
        if (!UserSession.isRealNameVerified()) {
            startFragment(VerifiedFragment.class, null ,this::onVerifiedResult);
        }else {
            startFragment(VerifiedSuccessFragment.class, null ,this::onVerifiedSuccessResult);
        }
    }

    private void onVerifiedResult(int resultCode, Intent data) {
        refreshItems();
    }

    private void onVerifiedSuccessResult(int resultCode, Intent data) {
        refreshItems();
    }

    public static void onChangePwdResult(int resultCode, Intent data) {
        // Only RESULT_OK logs out; any other result code leaves the session as it is.
        if (resultCode == Activity.RESULT_OK) {
            // 修改密码成功，退出登录
            AppContext.getInstance().getAccountManager().logout();
        }
    }

    public void bindViews() {
        recyclerView = binding.recyclerView;

        binding.exitLogin.setOnClickListener(this::onLogoutClick);
        binding.cancelAccount.setOnClickListener(this::onCancelAccountClick);

        // The cancel-account label is only replaced when EnvState is disabled; otherwise the
        // layout's own text stays.
        if (!EnvState.isEnabled()){
            binding.cancelAccountText.setText(ResourceUtils.getString(R.string.cancel_account));
        }
    }

    private void onLogoutClick (View view) {
        DialogHelper.showSimpleConfirmDialog(activity, getString(R.string.make_sure_to_exit), getString(R.string.cancel), getString(R.string.sure), new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                AppContext.getInstance().getAccountManager().logout();
            }
        });
    }

    private void onCancelAccountClick (View view) {
        // The same flag that hides rows in refreshItems also chooses which dialog this button
        // opens.
        if (EnvState.isEnabled()){
            showCancelAccountTip();
        }else{
            showCancelAccountConfirm();
        }

    }

    public final void showCancelAccountConfirm() {
        DialogHelper.showCancelAccountDialog(activity);
    }

    public final void showCancelAccountTip() {
        DialogHelper.showLogoutDialog(activity);
    }

    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AccountManagerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter,view,i));

        // The callback ignores the UserInfo it receives and rebuilds the list from
        // accountManager's current data.
        AppContext.getInstance().getAccountManager().fetchUserInfo(this::onUserInfoChanged);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        refreshData();
    }

    public final void refreshData() {
        // Guards refreshItems against a null adapter: if refreshData runs before initData, the
        // adapter is built here first.
        if (adapter == null) {
            initData();
        }
        refreshItems();

    }

    public final void refreshItems() {
        String userPhone = accountManager.getUserInfo().phone;
        String originalPhone = userPhone;

        String btnName = "";
        int bindPhoneType = 0; // 默认是绑定
        StringBuilder phoneBuilder = new StringBuilder(originalPhone);
        // Numbers longer than 7 characters keep their first and last 3 characters. For
        // "13812345678" (length 11), maskLength is 5, so indices 3 to 8 are replaced by a
        // generated 5-character mask, leaving "138" + mask + "678". Shorter values are shown
        // unchanged.
        if (phoneBuilder.length() > 7) {
            int maskLength = phoneBuilder.length() - 6;
            String mask = ResourceUtils.generateMask(maskLength);
            phoneBuilder.replace(3, phoneBuilder.length() - 3, mask);
        }

        if (TextUtils.isEmpty(accountManager.getUserInfo().phone)){
            // 手机号为空，展示绑定手机号
            btnName = AppHolder.appContext.getString(R.string.bind_phone);
            bindPhoneType = 0;
        }else {
            // 有手机号，展示换绑手机号
            btnName = AppHolder.appContext.getString(R.string.change_phone);
            // bindPhoneType later selects row id 22 (bind) or 26 (change phone) for the phone row.
            bindPhoneType = 1;
        }
        List<BaseItem> items = new ArrayList<>();
        // A -1 item acts as a blank separator row at the top of the list.
        items.add(new BaseItem(-1, "", "", ""));
        if (UserSession.isVip()) {
            if (EnvState.isEnabled()){

                // Adds one row per VIP entry. cutofftime is in seconds; multiplying by 1000L gives
                // milliseconds in long arithmetic, so large values do not overflow int. viptype 1
                // is labelled SVIP and any other value VIP.
                for (UserInfo.MemberInfo memberInfo:accountManager.getUserInfo().viplist) {
                    SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                    String cutofftime = date.format(new Date(memberInfo.cutofftime * 1000L));
                    String vipTypeName = memberInfo.viptype==1 ? "SVIP":"VIP";
                    String remark = AppHolder.appContext.getString(R.string.vip_expire, cutofftime);
                    items.add(new BaseItem(32, vipTypeName, "", remark));
                }
            }else{
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                // Outside EnvState mode, a single member row is built from UserSession's VIP info
                // instead of the per-entry list.
                String cutofftime = date.format(new Date(UserSession.getVipInfo().cutofftime * 1000L));

                String title = AppHolder.appContext.getString(R.string.member);
                String remark = AppHolder.appContext.getString(R.string.vip_expire, cutofftime);
                items.add(new BaseItem(32, title, "", remark));
            }

        }

        String title = AppHolder.appContext.getString(R.string.avatar);
        String value = "";
        // A freshly picked local image takes precedence over the portrait URL stored in user info.
        if (!TextUtils.isEmpty(avatarPath)){
            value = avatarPath;
        }else {
            value = accountManager.getUserInfo().portrait;
        }
        items.add(new BaseItem( 19,title, value, ""));

        title = AppHolder.appContext.getString(R.string.username);
        String remark = accountManager.getUserInfo().userName;
        items.add(new BaseItem(20, title, "", remark));

        // 认证勋章
        String needMedlaTs = ResourceUtils.getString(R.string.has_not_get_medal);
        UserMedalInfo medalInfo = UserSession.getMedalInfo(10);
        // The row text needs only status 1, while the click handler also needs award 1 before
        // showing the claimed-medal dialog.
        if (medalInfo != null && medalInfo.status == 1){
            needMedlaTs = ResourceUtils.getString(R.string.has_get_medal);
        }
        title = ResourceUtils.getString(R.string.certification_medal);
        items.add(new BaseItem(33, title, "", needMedlaTs));


        // A second -1 separator divides the profile rows from the verification, phone and password
        // rows below.
        items.add(new BaseItem(-1, "", "", ""));

        // 环境特殊
        if (!EnvState.isEnabled()){
            String status = "去认证";
            if (UserSession.isRealNameVerified()) {
                status = "已认证";
            }
            items.add(new BaseItem(21, "实名认证", "", status));

            // The phone row's id follows bindPhoneType, and its remark is the masked number, which
            // is empty when no phone is bound.
            items.add(new BaseItem(bindPhoneType == 0 ? 22 : 26, btnName , "", phoneBuilder.toString() ) );

            title = AppHolder.appContext.getString(R.string.modify_password);
            items.add(new BaseItem( 23, title, "", ""));
        }


        // The list is replaced wholesale on every refresh, so rows are never patched in place.
        adapter.setNewData(items);
    }

    /**
     * 检查读取图片权限
     */

    public final void checkStoragePermission() {
        // When StorageUtils.isTargetSdk33 is true, the check uses READ_MEDIA_IMAGES; otherwise it
        // uses READ_EXTERNAL_STORAGE. Either way the gallery opens directly if the permission is
        // already granted.
        if (!StorageUtils.isTargetSdk33()){
            if (!XXPermissions.isGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                DialogHelper.showPermissionDialog(activity, this::onStoragePermissionResult);
            } else {
                pickAvatar();
            }
        }else {
            if (!XXPermissions.isGranted(activity, "android.permission.READ_MEDIA_IMAGES")) {
                DialogHelper.showPermissionDialog(activity, this::onMediaPermissionResult);
            } else {
                pickAvatar();
            }
        }
    }

    private void onStoragePermissionResult(Boolean isAllComply, DialogPermissionView dialogPermissionView) {
        pickAvatar();
    }

    private void onMediaPermissionResult(Boolean isAllComply, DialogPermissionView dialogPermissionView) {
        pickAvatar();
    }

    public final void pickAvatar() {

        // 进入相册
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())// 只选图片
                .setImageEngine(ImageEngineProvider.getImageEngine())
                .setMaxSelectNum(1)// 最大图片选择数量
                .setSelectionMode(SelectModeConfig.SINGLE) // 单选
                .isPreviewImage(false)// 不预览图片
                .setLanguage(LocaleUtils.getLanguageIndex())// 语言国际化
                .setCropEngine((fragment, srcUri, destinationUri, dataSource, requestCode) -> startCrop(fragment, srcUri, destinationUri, dataSource, requestCode))// 自定义裁剪
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        compressImages(context, source, call);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        if (result != null && result.size() > 0) {
                            // Single-select mode returns at most one item. Its compressed path
                            // feeds the preview immediately, before the upload starts.
                            avatarPath = result.get(0).getCompressPath();
                            refreshItems();

                            // 上传服务器
                            ObsUploader.getInstance().uploadImageAsync(UserSession.getUserId(), avatarPath)
                                    .compose(RxSchedulers.ioToMain())
                                    .subscribe(new BaseObserver<String>() {

                                        @Override
                                        public void onNext(@NonNull String s) {
                                            // A non-empty upload result is sent as the new profile
                                            // image along with the current nickname. The local
                                            // portrait is updated at once, without waiting for the
                                            // profile API reply; an empty result only shows a
                                            // failure toast.
                                            if(!TextUtils.isEmpty(s)){
                                                AccountApi.getInstance(activity).updateProfile(s, accountManager.getUserInfo().nikeName, UserSession.getUserId(), UserSession.getVipInfo().token, (apiResponse, throwable) -> handleUpdateResult(apiResponse, throwable) );

                                                // 更新本地账号头像
                                                accountManager.updatePortrait(s);
                                            }else{
                                                ToastUtils.show(getString(R.string.upload_fail));
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            ToastUtils.show(getString(R.string.upload_fail));
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    // 修改头像失败时提示
    private void handleUpdateResult(ApiResponse apiResponse, Throwable throwable) {
        // Either a null response or any throwable counts as a failure; a successful update shows
        // nothing.
        if (apiResponse == null || throwable != null) {
            ToastUtils.show(getString(R.string.upload_fail));
        }
    }

    /**
     * Crops to a 1:1 square capped at 720 by 720 pixels, with the bottom controls hidden and an
     * empty toolbar title.
     */
    public static void startCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = new UCrop.Options();
        // 是否隐藏底部容器，默认显示
        options.setHideBottomControls(true);
        // 标题栏文字
        options.setToolbarTitle("");
        options.isDarkStatusBarBlack(true);

        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                .withAspectRatio(1, 1)
                .withMaxResultSize(720, 720);
        uCrop.withOptions(options);
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }

    /**
     * 自定义压缩
     */
    private void compressImages(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // Luban's ignoreBy(100) leaves files under 100 KB uncompressed. Each source reports back
        // through call: on success with the compressed file's absolute path, on error with null
        // for that source.
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            call.onCallback(source, null);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                }).launch();

    }

}
