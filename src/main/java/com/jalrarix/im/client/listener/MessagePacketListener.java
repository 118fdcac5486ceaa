/*
 * Receives incoming XMPP message packets, picks a handler from the namespace of each extension,
 * stores the message through MessageDBService and then tells the app about it. Text, image and
 * voice packets each become one MessageDto, while a history packet carries a JSON array of many.
 * Image and voice entries are saved with their id before IMManager starts the file download, and
 * each completed download sends its own downloaded broadcast. When neither the root activity nor
 * the callback activity is in front, a Notifier posts a status bar notification. Otherwise, if
 * broadcasts are enabled, a broadcast limited to the app's own package carries a MessageData to
 * the UI.
 */
package com.jalrarix.im.client.listener;

import android.content.Intent;
import android.util.Log;

import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.json.JSONArray;
import com.jalrarix.core.json.JSONException;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.im.client.IMManager;
import com.jalrarix.im.client.XmppManager;
import com.jalrarix.im.client.db.MessageDBService;
import com.jalrarix.im.client.dto.MessageData;
import com.jalrarix.im.client.dto.MessageDto;
import com.jalrarix.im.client.dto.NotificationData;
import com.jalrarix.im.client.util.ActivityUtil;
import com.jalrarix.im.client.util.JIDUtil;
import com.jalrarix.im.client.util.LogUtil;
import com.jalrarix.updown.download.DFile;
import com.jalrarix.updown.download.Downloader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.Base64;

/**
 * Keeps only the XmppManager, which supplies the Android context, the IM settings and the callback
 * action; no per-message state survives between packets.
 */
public class MessagePacketListener implements PacketListener {

    private final static String LOGTAG = LogUtil
            .makeLogTag(MessagePacketListener.class);

    private final XmppManager xmppManager;

    public MessagePacketListener (XmppManager xmppManager) {

        this.xmppManager = xmppManager;
    }

    /**
     * Every extension of the message is checked, so a message carrying two matching extensions
     * runs two handlers. Any exception from a handler, such as a JSONException from a malformed
     * history body, is caught and passed to CorePreferences.ERROR, so later packets are still
     * processed.
     */
    public void processPacket (Packet packet) {

        Log.d(LOGTAG, "MessagePacketListener.processPacket()...");
        Log.d(LOGTAG, "packet.toXML()=" + packet.toXML());

        Message message = (Message) packet;
        try {
            Collection<PacketExtension> exts = message.getExtensions();
            for (PacketExtension ext : exts) {
                if (ext != null) {
                    String namespace = ext.getNamespace();
                    // Only namespaces beginning with rick:message are considered; the downloaded
                    // and all namespaces match here but lead to no action.
                    if (namespace != null && !"".equals(namespace) && namespace.startsWith("rick:message")) {
                        if ("rick:message:history".equals(namespace)) {
                            //处理历史消息
                            this.handleHistoryMessage(message);
                        } else if ("rick:message:text".equals(namespace)) {
                            //处理单条消息
                            this.handleTextMessage(message);
                        } else if (("rick:message:image").equals(namespace)) {
                            handleImageMessage(message);
                        } else if (("rick:message:voice").equals(namespace)) {
                            handleVoiceMessage(message);
                        } else if (("rick:message:downloaded").equals(namespace)) {
                        } else if (("rick:message:all").equals(namespace)) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            CorePreferences.ERROR("", e);
        }
    }

    /**
     * Voice messages are stored with type 2, the same code the history path treats as voice. The
     * formatting hook, when one is registered, rewrites the body before it is saved.
     */
    private void handleVoiceMessage (Message message) throws JSONException {

        MessageDto messagedto = new MessageDto(System.currentTimeMillis()
                , JIDUtil.getNameOfJID(message.getFrom())
                , JIDUtil.getNameOfJID(message.getTo())
                , message.getSubject()
                , message.getBody()
                , 0
                , 2);
        if (IMManager.getIMManager().getFormatMessageListener() != null) {
            messagedto.setMessage(IMManager.getIMManager()
                    .getFormatMessageListener()
                    .formatMessageTakeOut(messagedto.getMessage()));
        }
        // saveMessageDtoWithId is used so that the DTO handed to downloadFile and to the
        // background notification carries the stored row id.
        int id = MessageDBService.getDBService(xmppManager.getContext()).saveMessageDtoWithId(messagedto);
        messagedto.setId(id);
        //开始下载文件
        IMManager.getIMManager().downloadFile(messagedto, new Downloader.DownloadCompleteListener() {
            // A failed download is ignored; the saved message row stays as it was written.
            @Override
            public void onError (DFile dFile) {
            }

            @Override
            public void onComplete (DFile dFile) {

                // Runs when the file finishes, possibly long after this method has returned. The
                // action is read again at that time, and the payload uses the DTO's bare user
                // names and formatted text rather than the packet's full JIDs and raw body.
                String callbackBroadcastAction = xmppManager.getImManager().getCallbackBrocastAction();
                if (callbackBroadcastAction.length() > 0) {
                    Intent intent = new Intent(
                            callbackBroadcastAction);
                    intent.putExtra("NOTIFICATION_DATA", new MessageData("rick:message:downloaded",
                            messagedto.getFromuser(), messagedto.getTouser(),
                            messagedto.getSubject(), messagedto.getMessage()));
                    intent.setPackage(xmppManager.getContext().getPackageName());
                    xmppManager.getContext().sendBroadcast(intent);
                }
            }
        });
        // The app counts as being in the background only when both activity checks fail; in that
        // case a notification takes the place of the foreground broadcast and the method returns
        // early.
        if (!ActivityUtil.isAppOnForeground(xmppManager.getContext(), xmppManager.getImManager().getRootActivity()) &&
                !ActivityUtil.isAppOnForeground(xmppManager.getContext(), xmppManager.getImManager().getCallbackActivityClassName())) {
            Log.d(LOGTAG, "AppOnBackround ");
            doInAppBackground(message, messagedto);
            return;
        }
        Log.d(LOGTAG, "AppOnForeground");
        String sender = message.getFrom();
        // The sound and broadcast happen only when broadcasts are enabled and a non-empty callback
        // action is configured.
        if (xmppManager.getImManager().isNotificationBroadcastEnabled()) {
            String callbackBroadcastAction = xmppManager.getImManager().getCallbackBrocastAction();
            if (callbackBroadcastAction.length() > 0) {
                xmppManager.getImManager().playSound(2);
                Intent intent = new Intent(
                        callbackBroadcastAction);
                // The foreground broadcast carries the sender's full JID and the raw packet body,
                // unlike the downloaded broadcast, which carries the stored DTO's values.
                intent.putExtra("NOTIFICATION_DATA", new MessageData("rick:message:voice",
                        sender, message.getTo(),
                        message.getSubject(), message.getBody()));
                intent.setPackage(xmppManager.getContext().getPackageName());
                xmppManager.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * Follows the same save, download, then notify-or-broadcast path as handleVoiceMessage, but
     * stores type 1 and labels the foreground broadcast rick:message:image.
     */
    private void handleImageMessage (Message message) throws JSONException {

        // Bodies for which isOldImage returns true are dropped completely: nothing is saved,
        // downloaded or announced.
        if (!isOldImage(message)) {
            MessageDto messagedto = new MessageDto(System.currentTimeMillis(), JIDUtil.getNameOfJID(message.getFrom()),
                    JIDUtil.getNameOfJID(message.getTo()), message.getSubject(), message.getBody(), 0,
                    1);
            if (IMManager.getIMManager().getFormatMessageListener() != null) {
                messagedto.setMessage(IMManager.getIMManager().getFormatMessageListener().formatMessageTakeOut(
                        messagedto.getMessage()));
            }
            int id = MessageDBService.getDBService(xmppManager.getContext()).saveMessageDtoWithId(messagedto);
            messagedto.setId(id);
            //开始下载文件
            IMManager.getIMManager().downloadFile(messagedto, new Downloader.DownloadCompleteListener() {
                @Override
                public void onError (DFile dFile) {
                }

                @Override
                public void onComplete (DFile dFile) {

                    String callbackBroadcastAction = xmppManager.getImManager().getCallbackBrocastAction();
                    if (callbackBroadcastAction.length() > 0) {
                        Intent intent = new Intent(
                                callbackBroadcastAction);
                        intent.putExtra("NOTIFICATION_DATA", new MessageData("rick:message:downloaded",
                                messagedto.getFromuser(), messagedto.getTouser(),
                                messagedto.getSubject(), messagedto.getMessage()));
                        intent.setPackage(xmppManager.getContext().getPackageName());
                        xmppManager.getContext().sendBroadcast(intent);
                    }
                }
            });
            if (!ActivityUtil.isAppOnForeground(xmppManager.getContext(), xmppManager.getImManager().getRootActivity()) &&
                    !ActivityUtil.isAppOnForeground(xmppManager.getContext(), xmppManager.getImManager().getCallbackActivityClassName())) {
                Log.d(LOGTAG, "AppOnBackround ");
                doInAppBackground(message, messagedto);
                return;
            }
            Log.d(LOGTAG, "AppOnForeground");
            String sender = message.getFrom();
            if (xmppManager.getImManager().isNotificationBroadcastEnabled()) {
                String callbackBroadcastAction = xmppManager.getImManager().getCallbackBrocastAction();
                if (callbackBroadcastAction.length() > 0) {
                    xmppManager.getImManager().playSound(2);
                    Intent intent = new Intent(
                            callbackBroadcastAction);
                    intent.putExtra("NOTIFICATION_DATA", new MessageData("rick:message:image",
                            sender, message.getTo(),
                            message.getSubject(), message.getBody()));
                    intent.setPackage(xmppManager.getContext().getPackageName());
                    xmppManager.getContext().sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Text needs no download, so the constructor without a type argument and the plain
     * saveMessageDto are used, and no id is set on the DTO.
     */
    private void handleTextMessage (Message message) throws JSONException {

        MessageDto messagedto = new MessageDto(System.currentTimeMillis(), JIDUtil.getNameOfJID(message.getFrom()),
                JIDUtil.getNameOfJID(message.getTo()), message.getSubject(), message.getBody(), 0);
        if (IMManager.getIMManager().getFormatMessageListener() != null) {
            messagedto.setMessage(IMManager.getIMManager().getFormatMessageListener().formatMessageTakeOut(
                    messagedto.getMessage()));
        }
        MessageDBService.getDBService(xmppManager.getContext()).saveMessageDto(messagedto);
        if (!ActivityUtil.isAppOnForeground(xmppManager.getContext(), xmppManager.getImManager().getRootActivity()) &&
                !ActivityUtil.isAppOnForeground(xmppManager.getContext(), xmppManager.getImManager().getCallbackActivityClassName())) {
            Log.d(LOGTAG, "AppOnBackround ");
            doInAppBackground(message, messagedto);
            return;
        }
        Log.d(LOGTAG, "AppOnForeground");
        String sender = message.getFrom();
        if (xmppManager.getImManager().isNotificationBroadcastEnabled()) {
            String callbackBroadcastAction = xmppManager.getImManager().getCallbackBrocastAction();
            if (callbackBroadcastAction.length() > 0) {
                MessageData mess = new MessageData("rick:message:text",
                        sender, message.getTo(), message.getSubject(),
                        message.getBody());
                // The text broadcast also carries the DTO's start time, which is the local clock
                // at the moment the packet was handled.
                mess.setTime(messagedto.getStarttime());
                xmppManager.getImManager().playSound(2);
                Intent intent = new Intent(callbackBroadcastAction);
                intent.putExtra("NOTIFICATION_DATA", mess);
                intent.setPackage(xmppManager.getContext().getPackageName());
                xmppManager.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * The body must be a JSON array of objects with starttime, fromuser, touser, subject, message
     * and type. A missing key or a body that is not an array throws out to processPacket, and any
     * entries before the failing one stay saved.
     */
    private void handleHistoryMessage (Message message) throws JSONException {

        List<MessageDto> androidMessages = new ArrayList<MessageDto>();
        JSONArray array = new JSONArray(message.getBody());
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            MessageDto dto = new MessageDto(obj.getLong("starttime"), JIDUtil.getNameOfJID(obj.getString("fromuser")),
                    JIDUtil.getNameOfJID(obj.getString("touser")), obj.getString("subject"), obj.getString("message"),
                    0, obj.getInt("type"));
            if (IMManager.getIMManager().getFormatMessageListener() != null) {
                dto.setMessage(IMManager.getIMManager().getFormatMessageListener().formatMessageTakeOut(
                        dto.getMessage()));
            }
            // voice (2) and image (1) messages need their file downloaded
            if (dto.getType() == 2 || dto.getType() == 1) {
                int id = MessageDBService.getDBService(xmppManager.getContext()).saveMessageDtoWithId(dto);
                dto.setId(id);
                //开始下载文件
                IMManager.getIMManager().downloadFile(dto, new Downloader.DownloadCompleteListener() {
                    @Override
                    public void onError (DFile dFile) {
                    }

                    @Override
                    public void onComplete (DFile dFile) {

                        String callbackBroadcastAction = xmppManager.getImManager().getCallbackBrocastAction();
                        if (callbackBroadcastAction.length() > 0) {
                            Intent intent = new Intent(
                                    callbackBroadcastAction);
                            intent.putExtra("NOTIFICATION_DATA", new MessageData
                                    ("rick:message:downloaded",
                                            dto.getFromuser(), dto.getTouser(),
                                            dto.getSubject(), dto.getMessage()));
                            intent.setPackage(xmppManager.getContext().getPackageName());
                            xmppManager.getContext().sendBroadcast(intent);
                        }
                    }
                });
                // The continue keeps media entries out of androidMessages, so they are not counted
                // in the notification and do not trigger the sound.
                continue;
            }
            MessageDBService.getDBService(xmppManager.getContext()).saveMessageDto(dto);
            androidMessages.add(dto);
        }
        // Example: three text entries and one image entry are all saved. In the background, the
        // notification then counts 3 and its payload is the JSON of those three DTOs. If only
        // media entries arrive, no notification appears.
        if (!ActivityUtil.isAppOnForeground(xmppManager.getContext(), xmppManager.getImManager().getRootActivity()) &&
                !ActivityUtil.isAppOnForeground(xmppManager.getContext(), xmppManager.getImManager().getCallbackActivityClassName())) {
            if (!androidMessages.isEmpty()) {
                Log.d(LOGTAG, "AppOnBackround ");
                Notifier notifier = new Notifier(xmppManager);
                // A random integer turned into a string serves as the notification data's id.
                NotificationData notificationData = new NotificationData(new Random().nextInt() + "",
                        xmppManager.getImManager().getAppName(), "你有" + androidMessages.size() + "条新消息",
                        new JSONArray(androidMessages).toString());
                notifier.notify(notificationData);
            }
            return;
        }
        Log.d(LOGTAG, "AppOnForeground");
        String sender = message.getFrom();
        if (xmppManager.getImManager().isNotificationBroadcastEnabled()) {
            String callbackBroadcastAction = xmppManager.getImManager().getCallbackBrocastAction();
            if (callbackBroadcastAction.length() > 0) {
                // The sound plays only when at least one non-media entry was stored, but the
                // broadcast is sent either way with the whole raw JSON body.
                if (!androidMessages.isEmpty()) {
                    xmppManager.getImManager().playSound(2);
                }
                Intent intent = new Intent(callbackBroadcastAction);
                intent.putExtra("NOTIFICATION_DATA",
                        new MessageData("rick:message:history",
                                sender, message.getTo(),
                                message.getSubject(), message.getBody()));
                intent.setPackage(xmppManager.getContext().getPackageName());
                xmppManager.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * Posts one notification whose payload is the DTO as JSON and whose uri is the raw body. It
     * then sends a callback broadcast labelled rick:message:text for every caller, without
     * checking isNotificationBroadcastEnabled.
     */
    private void doInAppBackground (Message message, MessageDto messagedto) {

        Notifier notifier = new Notifier(xmppManager);
        NotificationData notificationData = new NotificationData(new Random().nextInt() + "",
                xmppManager.getImManager().getAppName(), "您有一条新消息", new JSONObject(messagedto).toString());
        notificationData.setUri(message.getBody());
        notifier.notify(notificationData);

        MessageData mess = new MessageData("rick:message:text",
                message.getFrom(), message.getTo(), message.getSubject(),
                message.getBody());
        mess.setTime(messagedto.getStarttime());
        final String callbackBroadcastAction = xmppManager.getImManager()
                .getCallbackBrocastAction();
        if (callbackBroadcastAction.length() > 0) {
            Intent intent = new Intent(callbackBroadcastAction);
            intent.putExtra("NOTIFICATION_DATA", mess);
            intent.setPackage(xmppManager.getContext().getPackageName());
            xmppManager.getContext().sendBroadcast(intent);
        }
    }

    /**
     * Returns true when Base64.decode yields a non-null array for the body; handleImageMessage
     * skips any message for which this holds.
     */
    private boolean isOldImage (Message message) {

        byte[] fileToByte = Base64.decode(message.getBody());
        return fileToByte != null;
    }
}
