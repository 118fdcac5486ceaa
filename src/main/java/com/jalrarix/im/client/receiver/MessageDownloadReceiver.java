/*
 * Filters incoming message broadcasts before handing them to the subclass's dealMessage. A message
 * passes when its namespace matches getNamespace() or the subclass asks for "rick:message:all". If
 * a chat partner is set, it also passes only when the name part of the sender's JID equals that
 * partner.
 */
package com.jalrarix.im.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrarix.im.client.dto.MessageData;
import com.jalrarix.im.client.util.JIDUtil;

public abstract class MessageDownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		MessageData data = (MessageData) intent.getSerializableExtra("NOTIFICATION_DATA");
		if (data != null && (data.getNamespace().equals(getNamespace()) || getNamespace().equals("rick:message:all"))) {
			// A null or empty chat partner disables the sender filter.
			if (!(getChater() == null)&&!(getChater().length()<=0)) {
				if (!JIDUtil.getNameOfJID(data.getFrom()).equals(getChater())) {
					return;
				}
			}
			dealMessage(data);
		}

	}
	/**
	 * 获取命名空间 <br>各个聊天界面只接收当前界面有关的消息
	 * @return 命名空间
	 */
	public abstract String getNamespace();
	
	/**
	 * 处理来了的消息
	 * @param data 接收到的消息
	 */
	public abstract void dealMessage(MessageData data);	
	/**
	 * 
	 * @return 返回当前聊天人用户名
	 */
	public abstract String getChater();

}
