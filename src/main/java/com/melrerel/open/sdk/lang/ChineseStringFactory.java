/*
 * Supplies the Chinese text for every message that StringFactory declares, one fixed literal per
 * override. StringFactory.GetInstance returns this class for a "zh" locale and also for any
 * language other than "en".
 */
package com.melrerel.open.sdk.lang;

final class ChineseStringFactory extends StringFactory {

	@Override
	public final String GetRating() {
		return "评分";
	}

	@Override
	public final String GetQuit() {
		return "退出";
	}

	@Override
	public final String GetLoading() {
		return "请稍后。。。";
	}

	@Override
	public final String GetOK() {
		return "确定";
	}

	@Override
	public final String GetCancel() {
		return "取消";
	}

	@Override
	public final String GetAccept() {
		return "愿意";
	}

	@Override
	public final String GetNoThanks() {
		return "禁止";
	}

	@Override
	public final String GetConfirmReceiveNotification() {
		return "您愿意接收我们推送的通知么？";
	}
	
	@Override
	public final String GetConfirmReceiveNotificationContent(){
		return "吾辈倾情奉献，只为您能喜欢。\r\n "
				+ "将来可能奉上的通知: \r\n 1.商品折扣信息\r\n 2.附加优惠信息\r\n"
				+ " 3.游戏推荐信息\r\n 诚盟于此：如无必要，绝不骚扰。";
	}

	@Override
	public final String UHaveNotConnect2Internet() {
		return "您尚未联网，无法获取信息。";
	}

	@Override
	public final String GetNoMarketInstalled() {
		return "您尚未安装任何一款市场软件，推荐您下载安装谷歌play。";
	}

	@Override
	public final String GetExitApp() {
		return "如果喜欢我们的游戏，请在谷歌play给我们评分吧";
	}

}
