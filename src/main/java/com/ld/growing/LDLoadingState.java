/*
 * Loading states where each constant overrides needPreload: NONE and FAILED ask for preload,
 * LOADING and SUCCESS do not, so a failed state is treated the same as one never loaded.
 */
package com.ld.growing;

public enum LDLoadingState {
    NONE {
        @Override
        public boolean needPreload() {
            return true;
        }
    },
    LOADING {
        @Override
        public boolean needPreload() {
            return false;
        }
    },
    SUCCESS {
        @Override
        public boolean needPreload() {
            return false;
        }
    },
    FAILED {
        @Override
        public boolean needPreload() {
            return true;
        }
    };

    /**
     * 是否需要预加载
     *
     * @return true-需要，false-不需要
     */
    public abstract boolean needPreload();
}
