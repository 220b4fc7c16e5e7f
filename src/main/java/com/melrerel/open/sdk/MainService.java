/*
 * Runs as a background service. onCreate posts a ServiceStartRunnable one second later.
 * startPromotion registers a package-added receiver, shows a confirmation dialog and schedules a
 * PeriodicCheckRunnable after the configured interval. START_STICKY asks the system to recreate
 * the service if it is killed, and onDestroy unregisters the receiver only if one was registered.
 */
package com.melrerel.open.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

//由Promotion.InitService通过startService启动的后台服务
public class MainService extends Service {
	
	//广播接收器
	private PackageAddedReceiver receiver = null;
	
	Handler handler = null;
	private Runnable startTask = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	final void startPromotion(){
		//监听包添加消息
		IntentFilter packageFilter = new IntentFilter();
		// Package-added broadcasts carry a package data URI, so without this scheme the filter
		// would match none of them.
		packageFilter.addDataScheme("package");
		packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		receiver = new PackageAddedReceiver();
		this.registerReceiver(receiver, packageFilter);
		
		PromotionHelper.showConfirmDialog(this.getBaseContext());//显示提示消息
		
		handler = new Handler(); 
		
		//启动定时检测
		startTask = new PeriodicCheckRunnable(this);
		handler.postDelayed(startTask, PromotionConfig.checkInterval); 
	}
	
	@Override
	public void onDestroy() {
		if(receiver != null){
			this.unregisterReceiver(receiver);
		}
	}

	@Override
	public void onCreate() {
		
		
		Handler starter = new Handler();
		Runnable run = new ServiceStartRunnable(this);
		starter.postDelayed(run, 1000L);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
