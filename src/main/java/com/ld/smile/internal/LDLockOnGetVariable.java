/*
 * Holds a value that is either given directly or computed once on the SDK executor, with getValue
 * blocking until that computation ends. A one-count latch is the only link between the background
 * task and readers: the task writes storedValue and then counts down, and readers await the latch
 * before reading.
 */
package com.ld.smile.internal;

import com.ld.smile.LDSdk;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LDLockOnGetVariable<T> {
    @Nullable private T storedValue;
    @Nullable private CountDownLatch initLatch;

    // 等待异步初始化完成
    private final void waitOnInit() {
        CountDownLatch countDownLatch = this.initLatch;
        if (countDownLatch == null) {
            return;
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * 获取到变量
     */
    @Nullable
    public final T getValue() {
        waitOnInit();
        return this.storedValue;
    }

    /**
     * No latch is created, so getValue returns this value without waiting.
     */
    public LDLockOnGetVariable(T storedValue) {
        this.storedValue = storedValue;
    }

    /**
     * 在SDK线程池中异步执行初始化，getValue会等待其完成
     */
    public LDLockOnGetVariable(@NotNull Callable<T> initFunc) {
        this.initLatch = new CountDownLatch(1);
        LDSdk.getExecutor().execute(new FutureTask<Void>(() -> {
            try {
                this.storedValue = initFunc.call();
            } finally {
                CountDownLatch countDownLatch = this.initLatch;
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
            return null;
        }));
    }
}
