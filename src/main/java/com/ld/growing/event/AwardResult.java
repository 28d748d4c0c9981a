/*
 * Immutable value holding an award amount string and a showSuccessDialog flag, with equality,
 * hashing and text output all based on those two fields.
 */
package com.ld.growing.event;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 奖励结果对象
 *
 */
public final class AwardResult {

    // region: 属性
    @NotNull
    private final String amount;
    private final boolean showSuccessDialog;
    // endregion

    // region: 构造函数
    public AwardResult(@NotNull String amount, boolean showSuccessDialog) {
        // A null amount is rejected here with an exception, which is why hashCode and toString can
        // use amount without null checks.
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.amount = amount;
        this.showSuccessDialog = showSuccessDialog;
    }

    // endregion

    // region: Getter
    @NotNull
    public final String getAmount() {
        return amount;
    }

    public final boolean isShowSuccessDialog() {
        return showSuccessDialog;
    }
    // endregion


    // region: toString
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AwardResult)) return false;

        AwardResult that = (AwardResult) other;
        // Intrinsics.areEqual compares with equals, so two results with the same amount text and
        // the same flag are equal.
        if (!Intrinsics.areEqual(amount, that.amount)){
            return false;
        }
        return showSuccessDialog == that.showSuccessDialog;
    }

    @Override
    public int hashCode() {
        // The flag adds 1 or 0 after multiplying by 31, matching equals: an amount hash h with
        // true gives 31*h + 1.
        int result = amount.hashCode();
        result = 31 * result + (showSuccessDialog ? 1 : 0);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "AwardResult(amount=" + amount + ", showSuccessDialog=" + showSuccessDialog + ")";
    }
    // endregion

}
