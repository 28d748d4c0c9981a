/*
 * One-time walkthrough overlay that pages through guide images for a game key configuration.
 * showIfNeeded skips null configs and configModel 1. It also writes a KvStore flag for each
 * keyConfigId, so the guide is offered at most once per config. showGuideImages picks images from
 * the bit flags that GameConfigManager returns, puts them in a ViewPager2 and registers a page
 * callback that updates the step indicator and the previous, next and close controls. The buttons
 * bound in the constructor move one page at a time, and close notifies the listener before hiding.
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.playstream.R;
import com.ld.playstream.databinding.GameGuideRecyclerItemBinding;
import com.ld.playstream.databinding.GameKeyGuideViewBinding;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;

import app.storage.KvStore;

import java.util.ArrayList;
import java.util.List;

public class GameKeyGuideView extends FrameLayout {

    public Context context;
    public GameKeyConfig config;

    public class GuideItemHolder extends RecyclerView.ViewHolder {
        public GameGuideRecyclerItemBinding binding;

        public GuideItemHolder(GameGuideRecyclerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface GuideDismissListener {
        void onDismiss();
    }

    public GuideDismissListener listener;
    public GameKeyGuideViewBinding binding;
    public boolean keyboardVisible = false;


    public GameKeyGuideView(@NonNull Context context) {
        super(context);
        this.context = context;
        initBinding();
        bindButtons();
    }

    public GameKeyGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBinding();
        bindButtons();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Returns false when no flag selects an image, and then sets no adapter. Bits 1 and 2 add the
     * first two images. Bit 4 adds the third only the first time for each gameID, because its own
     * KvStore key is set as soon as it is added. Flags 5 on a game already seen give one image.
     */
    public final boolean showGuideImages(GameKeyConfig item) {
        List<Integer> guides = new ArrayList<>();
        int flag = GameConfigManager.getInstance().getConfigFlags(item);
        if ((flag & 1) != 0) {
            guides.add(R.drawable.game_key_guide_bg1);
        }
        if ((flag & 2) != 0) {
            guides.add(R.drawable.game_key_guide_bg2);
        }
        if ((flag & 4) != 0) {
            if (!KvStore.getBoolean("MutilConfigShow_" + item.gameID, false)) {
                KvStore.putBoolean("MutilConfigShow_" + item.gameID, true);
                guides.add(R.drawable.game_key_guide_bg3);
            }
        }
        if (guides.size() == 0) {
            return false;
        }
        // A single page has no next step, so the close button is shown right away.
        if (guides.size() == 1) {
            binding.close.setVisibility(VISIBLE);
        }
        // The indicator starts on page 0; page counts other than 2 or 3 hide it.
        updateStepImage(guides.size(), 0);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateStepImage(guides.size(), position);
                // On the last page, next is disabled and close is shown; any other page hides
                // close. The first page disables previous. With 3 images, page 2 shows close and
                // enables previous.
                if (position == guides.size() - 1) {
                    binding.nextBtn.setClickable(false);
                    binding.nextBtn.setEnabled(false);
                    binding.close.setVisibility(VISIBLE);
                } else {
                    binding.nextBtn.setClickable(true);
                    binding.nextBtn.setEnabled(true);
                    binding.close.setVisibility(GONE);
                }
                if (position == 0) {
                    binding.preBtn.setClickable(false);
                    binding.preBtn.setEnabled(false);
                } else {
                    binding.preBtn.setClickable(true);
                    binding.preBtn.setEnabled(true);
                }
            }
        });
        binding.viewPager.setAdapter(new RecyclerView.Adapter<GuideItemHolder>() {
            @Override
            @NonNull
            public GuideItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GuideItemHolder(GameGuideRecyclerItemBinding.inflate(LayoutInflater.from(getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull GuideItemHolder holder, int position) {
                int imageRes = guides.get(position);
                holder.binding.background.setImageResource(imageRes);
            }

            @Override
            public int getItemCount() {
                return guides.size();
            }
        });
        return true;
    }

    /**
     * The listener is stored even when the method returns early. The once-only flag is written
     * before images are checked, so a config whose flags select no image is never checked again.
     */
    public boolean showIfNeeded(GameKeyConfig item, GuideDismissListener listener) {
        this.listener = listener;
        if (item == null) return false;
        if (item.configModel == 1) return false;
        config = item;
        String what = "showConfigGuid_" + item.keyConfigId;
        if (!KvStore.getBoolean(what, false)) {
            KvStore.putBoolean(what, true);
        } else return false;
        boolean hasImg = showGuideImages(item);
        if (!hasImg) {
            setVisibility(GONE);
            return false;
        } else {
            setVisibility(VISIBLE);
        }
        return true;
    }

    public final void bindButtons() {
        // Set up Previous Button click listener
        binding.preBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int currentItem = binding.viewPager.getCurrentItem();
                if (currentItem > 0) {
                    binding.viewPager.setCurrentItem(currentItem - 1);
                }
            }
        });

        // Set up Next Button click listener
        binding.nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = binding.viewPager.getCurrentItem();
                // Relies on the adapter set by showGuideImages to know the page count.
                if (currentItem < binding.viewPager.getAdapter().getItemCount() - 1) {
                    binding.viewPager.setCurrentItem(currentItem + 1);
                }
            }
        });

        // Set up Cross Button click listener
        binding.close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the view hides.
                if (listener != null) {
                    listener.onDismiss();
                }
                setVisibility(GONE);
            }
        });
    }

    // Initialize binding
    public final void initBinding() {
        binding = GameKeyGuideViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.preBtn.setSelected(false);
    }

    public final void updateStepImage(int count, int pos) {
        // Picks the step image from page count and position: count 3 with pos 1 shows step32, and
        // pos 2 or higher falls to step33. Any count other than 2 or 3 hides the indicator.
        if (count == 3) {
            if (pos == 0)
                binding.step.setImageResource(R.drawable.game_key_guide_step31);
            else if (pos == 1)
                binding.step.setImageResource(R.drawable.game_key_guide_step32);
            else
                binding.step.setImageResource(R.drawable.game_key_guide_step33);
            binding.step.setVisibility(VISIBLE);
        } else if (count == 2) {
            if (pos == 0)
                binding.step.setImageResource(R.drawable.game_key_guide_step21);
            else
                binding.step.setImageResource(R.drawable.game_key_guide_step22);
            binding.step.setVisibility(VISIBLE);
        } else {
            binding.step.setVisibility(GONE);
        }
    }

}
