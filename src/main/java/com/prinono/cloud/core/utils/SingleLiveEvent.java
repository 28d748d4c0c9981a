/*
 * LiveData that delivers each setValue at most once. setValue raises the pending flag, and each
 * observer wrapper passes the value on only if it can atomically clear that flag. With several
 * observers, only the first wrapper to run sees the flag. An observer that attaches later receives
 * nothing until the next setValue.
 */
package com.prinono.cloud.core.utils;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
	public static final String TAG = "SingleLiveEvent";
	
	public final AtomicBoolean pending = new AtomicBoolean(false);
	
	private void dispatchIfPending(Observer<? super T> observer, T t) {
		if(pending.compareAndSet(true, false)) {
			observer.onChanged(t);
		}
	}
	
	@MainThread
	@Override
	public void observe(LifecycleOwner owner, Observer<? super T> observer) {
		if(hasActiveObservers())
			Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
		// The LiveData registers this lambda rather than the caller's observer, so passing the
		// original observer to removeObserver does not find it.
		super.observe(owner, t -> dispatchIfPending(observer, t));
	}
	
	@MainThread
	@Override
	public void setValue(@Nullable T t) {
		// The flag is raised before super.setValue dispatches, so the wrappers see it during that
		// dispatch.
		pending.set(true);
		super.setValue(t);
	}
	
	@MainThread
	public void clear() {
		// clear goes through setValue, so null is delivered once to an observer like any other
		// value.
		setValue(null);
	}
}
