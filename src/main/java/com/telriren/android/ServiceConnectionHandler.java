package com.telriren.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class ServiceConnectionHandler implements ServiceConnection {
	public final ServiceBinder serviceBinder;

	public ServiceConnectionHandler(ServiceBinder serviceBinder) {
		this.serviceBinder = serviceBinder;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		ServiceBinder binder = serviceBinder;
		ConnectionTask task = new ConnectionTask(this, name, service);
		ThreadPoolExecutor executor = binder.executor;
		// The shared executor is created on first use.
		if (executor == null) {
			// A ScheduledThreadPoolExecutor never grows past its core size, so the pool stays at
			// one thread per available processor.
			executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
					new TaskPoolSpec(ServiceBinder.poolName()));
			binder.executor = executor;
		}
		executor.submit(task);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
