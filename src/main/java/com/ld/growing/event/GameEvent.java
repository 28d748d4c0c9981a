/*
 * Immutable event carrying a package name, an integer status and an optional AwardResult.
 * ApkReceiver builds one with status 1 and no award. getPackageStatusKey joins name and status
 * into a single string key, and toString prints only the award's amount.
 */
package com.ld.growing.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameEvent {

    // region: 属性
    @NotNull
    private final String packageName;
    private final int status;
    @Nullable
    private final AwardResult amount;
    // endregion

    // region: 构造函数
    public GameEvent(@NotNull String packageName, int status, @Nullable AwardResult amount) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.status = status;
        this.amount = amount;
    }

    // Defaults the award result to null when bit 4 of the mask is set
    public GameEvent(@NotNull String packageName, int status) {
        this(packageName, status, null);
    }

    public GameEvent(String packageName, int status, AwardResult amount, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask replaces whatever award was passed with null, so ApkReceiver's mask of 4
        // always yields no award; a mask without that bit keeps the given award.
        this(packageName, status, (mask & 4) != 0 ? null : amount);
    }

    // endregion

    // region: toString
    @NotNull
    @Override
    public String toString() {
        AwardResult awardResult = amount;
        // A missing award prints as the text null rather than throwing.
        return "packageName = " + packageName + ", status = " + status + ", amount = " + (awardResult != null ? awardResult.getAmount() : null);
    }
    // endregion


    // region: Getter

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    public final int getStatus() {
        return this.status;
    }

    @Nullable
    public final AwardResult getAmount() {
        return this.amount;
    }
    // endregion


    // Key
    @NotNull
    public final String getPackageStatusKey() {
        // Name and status are joined with an underscore: package com.example.game with status 1
        // gives com.example.game_1.
        return this.packageName + "_" + this.status;
    }

}
