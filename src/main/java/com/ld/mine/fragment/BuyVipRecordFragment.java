package com.ld.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.connect.pay.entry.PayRecord;
import com.ld.mine.R;
import com.ld.mine.databinding.VipBuyRecordLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.BaseObserver;
import api.CloudApiClient;
import app.prefs.ResourceUtils;
import rx.RxSchedulers;

/**
 * Purchase history: the account's paid VIP orders (userVip/querySuccVipOrder), newest as the server
 * sends them. An empty list or a failed request shows the empty view with a retry button.
 */
public class BuyVipRecordFragment extends LDFragment<VipBuyRecordLayoutBinding> {
    public static final String TAG = "Pay--BuyVipRecordFragment:";

    private final RecordAdapter adapter = new RecordAdapter();

    @Override
    public VipBuyRecordLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return VipBuyRecordLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.buy_record));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshButton.setText(R.string.refresh);
        binding.refreshButton.setOnClickListener(v -> loadRecords());
        binding.contactUs.setText(R.string.customer_service);
        binding.contactUs.setOnClickListener(v -> startFragment(FeedbackFragment.class, null, null));
        loadRecords();
    }

    public void loadRecords() {
        CloudApiClient.getPayService().querySuccessfulVipOrders(CloudApiClient.getInstance().stringParams())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<List<PayRecord>>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<List<PayRecord>> result) {
                        if (binding == null) return;
                        if (result.isSuccess()) {
                            showRecords(result.data);
                        } else {
                            showEmpty(TextUtils.isEmpty(result.message) ? ResourceUtils.getString(R.string.refresh_fail) : result.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (binding == null) return;
                        showEmpty(ResourceUtils.getString(R.string.network_error));
                    }
                });
    }

    private void showRecords(@Nullable List<PayRecord> records) {
        List<PayRecord> list = new ArrayList<>();
        if (records != null) {
            for (PayRecord record : records) {
                // The footer marker is a list end the adapters add themselves, not an order.
                if (record != null && !record.isFooter()) {
                    list.add(record);
                }
            }
        }
        adapter.setRecords(list);
        if (list.isEmpty()) {
            showEmpty(ResourceUtils.getString(R.string.no_buy_record));
        } else {
            binding.emptyContainer.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty(String message) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.errorDescText.setText(message);
    }

    /** One row per order: product, pay time, and amount in the pay currency (server amounts are in cents). */
    static String describe(PayRecord record) {
        String amount = String.format(Locale.US, "%.2f %s", record.payment / 100.0,
                TextUtils.isEmpty(record.paycurrency) ? "" : record.paycurrency).trim();
        return ResourceUtils.formatString(R.string.buy_record_item,
                record.productname == null ? "" : record.productname,
                record.createtime == null ? "" : record.createtime, amount);
    }

    static final class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        private final List<PayRecord> records = new ArrayList<>();

        void setRecords(List<PayRecord> list) {
            records.clear();
            records.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.text.setText(describe(records.get(position)));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView text;

            Holder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
