/*
 * On a worker thread, strips the package prefix from the package-name extra and reports the
 * remaining name to the promotion helper.
 */
package com.melrerel.open.sdk;

import android.app.IntentService;
import android.content.Intent;

//处理安装事件中的包名
public class CommunicationService extends IntentService {
	public CommunicationService(){
		super("CommunicationService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		String packageName = intent.getStringExtra(PromotionConfig.packagePrefix).replace(PromotionConfig.packagePrefix, "");
		PromotionHelper.reportPromotion(this, packageName);
	}
	
}
