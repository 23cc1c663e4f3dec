/*
 * Builds tab-separated statistics records for several report sites and sends them. Each nested
 * class holds a site number (3001 to 3005) and a MessageFormat template whose first field is that
 * site. Its helpers turn a UI or push event into a record string but do not send it. The caller
 * passes that string to push, which splits it on tabs and drops empty fields (only trailing ones
 * for site 3005). push then hands the field array to NetUtil.postV4String with one shared
 * listener.
 */
package com.renrivia.game.manager

import android.util.Log
import com.android.volley.VolleyError
import com.renrivia.game.net.volley.BaseOnHttpListener
import com.renrivia.game.net.volley.NetUtil
import com.renrivia.game.util.LogUtils
import java.text.MessageFormat

class SwLogV5{
    companion object {
        const val TAG = "SwLogV5"
        /**
         * Sends one record built by the nested builders; null or empty input is ignored and
         * nothing is sent. Any exception from splitting or posting is caught and only a debug line
         * is written, so a failed report never reaches the caller.
         */
        @JvmStatic
        fun push(data: String?) {
            if (!data.isNullOrEmpty()) {
                try {
                    // Splitting keeps every empty field, so at this point the list has one entry
                    // per tab-separated slot of the template.
                    val split: List<String> = data.split('\t')
                    // For every site except 3005, all empty fields are removed, including ones in
                    // the middle, so later values move left; e.g. "3002\t1\t4\t\t\t..." from
                    // displayMenuClick becomes ["3002","1","4"].
                    var rt: List<String> = split.filter { it.isNotEmpty() }
                    if (split.firstOrNull() == "3005") { // site 为 3005 时保留中间的空字段，只去掉末尾的空字段
                        // Example: "3005\t1\t0\t\terr\t\t\t\t\t" gives i = 4 and the list
                        // ["3005","1","0","","err"], so the error text stays in its fifth
                        // position.
                        val i = split.indexOfLast { it.isNotEmpty() }
                        rt = if (i >= 0) split.take(i + 1) else emptyList()
                    }
                    val v = rt.toTypedArray()
                    // After filtering, an input made only of tabs leaves an empty array, so this
                    // check keeps such input from being posted.
                    if (v.isNotEmpty() && v[0].isNotEmpty()) {
                        // The request and its outcome are handled through NetUtil and the listener
                        // below; nothing is returned to the caller.
                        NetUtil.postV4String(v, listener)
                    }
                } catch (e: Exception) {
                    // Only a fixed debug message is logged; the exception itself is not.
                    Log.d(TAG,"push v5 log: error")
                }
            }
        }

        /**
         * Shared callback for every post: a success body is ignored, and an error is logged with
         * its message and stack trace. As a companion val it is created once with the companion.
         */
        private val listener: BaseOnHttpListener<String> = object : BaseOnHttpListener<String> {
            override fun onResponse(o: String) {
            }

            override fun onErrorResponse(volleyError: VolleyError) {
                LogUtils.LOGE(TAG, "VolleyError: " + volleyError.message)
                volleyError.printStackTrace()
            }
        }
    }

    /**
     * Site 3001 record for external device state; its only filled field is the device combination
     * code.
     */
    class ExternalDeviceLog{
        companion object{
            const val SITE = 3001
            /**
             * The trailing tabs are empty fields; push strips them before sending.
             */
            private val template: String = "$SITE\t{0}\t\t\t\t\t\t\t\t\t\t"

            /**
             * 外设熄灭打开/关闭
             */
            @JvmStatic
            fun connectOrDisconnect(hasGamepad:Boolean,hasMouse:Boolean,hasKeyboard:Boolean):String{
                // e.g. gamepad and keyboard give "13", so the record becomes "3001\t13" followed
                // by empty fields.
                val tag=buildDeviceCombo(hasGamepad,hasMouse,hasKeyboard)
                // With no device the empty string is returned instead of a record, and push
                // ignores it.
                if(tag.isEmpty()){
                    return ""
                }
                // tag is a String, so MessageFormat inserts it unchanged with no number
                // formatting.
                return MessageFormat.format(template,tag)
            }

            /**
             * 构建外设类型组合标识
             * 使用字符 1(手柄) 2(鼠标) 3(键盘) 的组合
             */
            @JvmStatic
            fun buildDeviceCombo(hasGamepad:Boolean,hasMouse:Boolean,hasKeyboard:Boolean):String{
                // Digits are appended in the fixed order 1, 2, 3, so the same set of devices
                // always gives the same code; all three give "123".
                val sb = StringBuilder()
                if (hasGamepad) sb.append('1')
                if (hasMouse) sb.append('2')
                if (hasKeyboard) sb.append('3')
                return sb.toString()
            }
        }
    }

    /**
     * Site 3003 record for the welfare service entrance: style type, order number and event code.
     */
    class WelfareLog{
        companion object {
            @JvmStatic
            fun log(isOld: Boolean,orderNo:String,event:Int):String{
                // getType and event are passed as Int, so MessageFormat formats them with the
                // default locale's number format; the values 1 to 4 print as single digits. An
                // empty orderNo becomes an empty field that push removes, which moves event into
                // its slot.
                return MessageFormat.format(template,getType(isOld),orderNo,event)
            }

            private fun getType(isOld: Boolean): Int{
                return if(isOld) OLD_TYPE else NEW_TYPE
            }

            const val SITE = 3003
            private val template: String = "$SITE\t{0}\t{1}\t{2}\t\t\t\t\t\t"
            const val NEW_TYPE = 1 //有礼服务入口新样式
            const val OLD_TYPE = 2 //有礼服务入口旧样式
            /**
             * SHOW to CLOSE_CLICK are public so callers can pass them as event; log writes any Int
             * without checking the range.
             */
            const val SHOW = 1 //入口展现
            const val BUY_CLICK = 2 //购买按钮点击
            const val HANGUP_CLICK = 3 //挂起按钮点击
            const val CLOSE_CLICK = 4 //按钮关闭点击
        }
    }

    /**
     * Site 3002 records for the floating ball menu: mode, menu, event and up to two values. Each
     * helper fixes menu and event from the constants below and converts a switch state with onOff.
     */
    class FloatBallMenuLog{
        companion object {
            @JvmStatic
            @JvmOverloads
            fun log(isGameModel: Boolean,menu:Int? = null,event:Int? = null,value:Any?=null,value2:Any?=null): String{
                return MessageFormat.format(template,getCpcModel(isGameModel),menu?.toString()?:"",event?.toString()?:"",value?.toString()?:"",value2?.toString()?:"")
            }

            /**
             * Mode code: 2 in game mode, 1 otherwise.
             */
            @JvmStatic
            fun getCpcModel(isGameModel: Boolean): Int{
                return if(isGameModel) CGAME_TYPE else CPC_TYPE
            }
            /**
             * 主菜单点击
             */
            @JvmStatic
            fun mainMenuClick(isGameModel: Boolean): String{
                return log(isGameModel,MENU_MAIN)
            }

            /**
             * 充值按钮点击 chargeType: MM_CHARGE_TIME_AND_COIN / MM_CHARGE_STORAGE
             */
            @JvmStatic
            fun chargeClick(isGameModel: Boolean, chargeType:Int): String{
                // chargeType goes into the event field; the doc names MM_CHARGE_TIME_AND_COIN (1)
                // and MM_CHARGE_STORAGE (2), but any Int is written as given.
                return log(isGameModel,MENU_MAIN,chargeType)
            }

            /**
             * 显示网络皮肤开/关
             */
            @JvmStatic
            fun operateShowNetStatus(enabled: Boolean,isGameModel: Boolean): String{
                // e.g. enabled in game mode gives "3002\t2\t1\t3\t1": mode 2, main menu 1, event
                // 3, value on 1.
                return log(isGameModel,MENU_MAIN,MM_SHOW_NET_STATUS,onOff(enabled))
            }

            /**
             * 声音开/关
             */
            @JvmStatic
            fun operateSound(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_MAIN,MM_SOUND,onOff(enabled))
            }

            /**
             * 麦克风开/关
             */
            @JvmStatic
            fun operateMicrophone(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_MAIN,MM_MICROPHONE,onOff(enabled))
            }

            /**
             * 外挂点击
             */
            @JvmStatic
            fun hookClick(isGameModel: Boolean): String{
                return log(isGameModel,MENU_MAIN,MM_HOOK)
            }

            /**
             * 退出点击
             */
            @JvmStatic
            fun exitClick(isGameModel: Boolean): String{
                return log(isGameModel,MENU_MAIN,MM_EXIT)
            }

            /**
             * 操作设置点击
             */
            @JvmStatic
            fun operateMenuClick(isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION)
            }

            /**
             * 消耗详情点击
             */
            @JvmStatic
            fun operateConsume(isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_CONSUME)
            }

            /**
             * Touch-settings click under the operation menu; writes OP_TOUCH with no value.
             */
            @JvmStatic
            fun operateTouch(isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_TOUCH)
            }

            /**
             * 双指滑动缩放开/关
             */
            @JvmStatic
            fun operateDoubleFingerScale(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_DOUBLE_FINGER_SCALE,onOff(enabled))
            }

            /**
             * 多指操作开/关
             */
            @JvmStatic
            fun operateMultiTouch(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_MULTI_TOUCH,onOff(enabled))
            }

            /**
             * 显示虚拟按键和虚拟鼠标开/关
             */
            @JvmStatic
            fun operateShowVirtualMouseKeys(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_SHOW_VIRTUAL_KEYS,onOff(enabled))
            }

            /**
             * 显示虚拟键盘开/关
             */
            @JvmStatic
            fun operateShowVirtualKeyboard(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_SHOW_VIRTUAL_KEYBOARD,onOff(enabled))
            }

            /**
             * 显示虚拟鼠标开/关
             */
            @JvmStatic
            fun operateShowVirtualMouse(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_SHOW_VIRTUAL_MOUSE,onOff(enabled))
            }

            /**
             * 鼠标灵敏度
             */
            @JvmStatic
            fun operateMouseSpeed(speedValue: Float,isGameModel: Boolean): String{
                // speedValue goes into the value field as its Float string, e.g. 0.5f as "0.5".
                return log(isGameModel,MENU_OPERATION,OP_MOUSE_SPEED,speedValue)
            }

            /**
             * 触屏操作灵敏度
             */
            @JvmStatic
            fun operateTouchSpeed(speedValue: Float,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_TOUCH_SPEED,speedValue)
            }

            /**
             * 启用虚拟按键开/关
             */
            @JvmStatic
            fun operateEnableVirtualKeys(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_ENABLE_VIRTUAL_KEYS,onOff(enabled))
            }

            /**
             * 虚拟按键透明度
             */
            @JvmStatic
            fun operateVirtualKeyOpacity(opacityValue: Float,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_VIRTUAL_KEY_OPACITY,opacityValue)
            }

            /**
             * 按键震动开/关
             */
            @JvmStatic
            fun operateKeyVibration(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_KEY_VIBRATION,onOff(enabled))
            }

            /**
             * 手柄震动开/关
             */
            @JvmStatic
            fun operateGamepadVibration(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_GAMEPAD_VIBRATION,onOff(enabled))
            }

            /**
             * 外设显示打开/隐藏
             */
            @JvmStatic
            fun operateExternalDeviceVisible(enabled: Boolean,isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_EXTERNAL_DEVICE,onOff(enabled))
            }

            /**
             * 转移到虚拟按键
             */
            @JvmStatic
            fun operateSwitchVirtualKey(isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_SWITCH_VIRTUAL_KEY)
            }

            /**
             * 虚拟按键和键盘键位配置编辑虚拟键值点击
             */
            @JvmStatic
            fun operateEditVirtualKey(isGameModel: Boolean): String{
                return log(isGameModel,MENU_OPERATION,OP_EDIT_VIRTUAL_KEY)
            }

            /**
             * 展开收起按钮点击 event menuType
             */
            fun operateFoldMenu(expand:Boolean,isTouchModel:Boolean,isGameModel: Boolean): String{
                // Without @JvmStatic, Java code reaches this through FloatBallMenuLog.Companion.
                // value is 1 when expanded and 2 when folded; value2 is 1 in touch mode and 2
                // otherwise.
                return log(isGameModel,MENU_OPERATION,OP_FOLD_MEUN, onOff(expand),if(isTouchModel) 1 else 2)
            }

            /**
             * 禁用触屏功能点击 event value
             */
            @JvmStatic
            fun operateDisableTouch(on:Boolean,isGameModel: Boolean): String{
                // on maps to 1 and off to 2 through onOff.
                return log(isGameModel,MENU_OPERATION,OP_DISABLE_TOUCH_CLICK, onOff(on))
            }

            /**
             * 键盘点击
             */
            @JvmStatic
            fun keyboardClick(isGameModel: Boolean): String{
                // Records only the mode and MENU_KEYBOARD_CLICK (3) in the menu field.
                return log(isGameModel,MENU_KEYBOARD_CLICK)
            }

            /**
             * 显示设置点击
             */
            @JvmStatic
            fun displayMenuClick(): String{
                // Display and shortcut helpers take no mode and always pass false, so their
                // records carry mode 1 (CPC_TYPE).
                return log(false,MENU_DISPLAY)
            }

            /**
             * 分辨率选择
             */
            @JvmStatic
            fun displayResolution(resolution: String): String{
                // resolution is written as given; an empty string leaves the value field empty,
                // and push then drops it.
                return log(false,MENU_DISPLAY,DISPLAY_RESOLUTION,resolution)
            }

            /**
             * 自动优化网络延迟下降开/关
             */
            @JvmStatic
            fun displayAutoNetDelayDown(enabled: Boolean): String{
                return log(false,MENU_DISPLAY,DISPLAY_AUTO_NET_DELAY_DOWN,onOff(enabled))
            }

            /**
             * 画质
             */
            @JvmStatic
            fun displayQuality(value: Int): String{
                return log(false,MENU_DISPLAY,DISPLAY_QUALITY,value)
            }

            /**
             * 帧率
             */
            @JvmStatic
            fun displayFps(fpsValue: Int): String{
                return log(false,MENU_DISPLAY,DISPLAY_FPS,fpsValue)
            }

            /**
             * 全屏缩放
             */
            @JvmStatic
            fun displayScale(scaleValue: Int): String{
                return log(false,MENU_DISPLAY,DISPLAY_SCALE,scaleValue)
            }

            /**
             * 快捷键位点击
             */
            @JvmStatic
            fun shortcutClick(): String{
                return log(false,MENU_SHORTCUT)
            }

            /**
             * 切换输入法
             */
            @JvmStatic
            fun shortcutSwitchIme(): String{
                return log(false,MENU_SHORTCUT,SHORTCUT_SWITCH_IME)
            }

            /**
             * 切换前后台
             */
            @JvmStatic
            fun shortcutSwitchApp(): String{
                return log(false,MENU_SHORTCUT,SHORTCUT_SWITCH_APP)
            }

            /**
             * 任务管理
             */
            @JvmStatic
            fun shortcutTaskManager(): String{
                return log(false,MENU_SHORTCUT,SHORTCUT_TASK_MANAGER)
            }

            /**
             * WIN设置
             */
            @JvmStatic
            fun shortcutGameMenu(): String{
                return log(false,MENU_SHORTCUT,SHORTCUT_GAME_MENU)
            }

            /**
             * 回到桌面
             */
            @JvmStatic
            fun shortcutBackToDesktop(): String{
                return log(false,MENU_SHORTCUT,SHORTCUT_BACK_TO_DESKTOP)
            }

            /**
             * 虚拟键盘入口点击
             */
            @JvmStatic
            fun virKeyboardEntranceClick(isGameModel: Boolean): String{
                // FUNC_VIR_KEYBOARD_ENTRANCE (6) goes into the menu field, not the event field, so
                // this record has no event.
                return log(isGameModel,FUNC_VIR_KEYBOARD_ENTRANCE)
            }


            /**
             * Switch values are 1 for on and 2 for off, so an off state is still a non-empty field
             * that push keeps.
             */
            @JvmStatic
            fun onOff(enabled: Boolean): Int{
                return if(enabled) VALUE_ON else VALUE_OFF
            }

            const val SITE = 3002
            /**
             * Two value slots follow the event; the trailing tabs are empty fields that push
             * removes.
             */
            private val template: String = "$SITE\t{0}\t{1}\t{2}\t{3}\t{4}\t\t\t\t\t\t\t\t"

            const val CPC_TYPE = 1 //非游戏模式
            const val CGAME_TYPE = 2 //游戏模式

            /**
             * MENU_MAIN, MENU_OPERATION, MENU_KEYBOARD_CLICK, MENU_DISPLAY, MENU_SHORTCUT and
             * FUNC_VIR_KEYBOARD_ENTRANCE share the menu field. Each menu's event codes restart at
             * 1, so an event code only has meaning together with its menu.
             */
            const val MENU_MAIN = 1 //主菜单
            const val MM_CHARGE_TIME_AND_COIN = 1 //普通计时+金币按钮
            const val MM_CHARGE_STORAGE = 2 //储值按钮
            const val MM_SHOW_NET_STATUS = 3 //显示网络皮肤开/关
            const val MM_SOUND = 4 //声音开/关
            const val MM_MICROPHONE = 5 //麦克风开/关
            const val MM_HOOK = 6 //外挂
            const val MM_EXIT = 7 //退出


            const val MENU_OPERATION = 2; //操作设置
            const val OP_CONSUME = 1 //消耗详情
            const val OP_TOUCH = 2 //触摸操作设置
            const val OP_DOUBLE_FINGER_SCALE = 3 //双指缩放开/关
            const val OP_MULTI_TOUCH = 4 //多指操作开/关
            const val OP_SHOW_VIRTUAL_KEYS = 5 //虚麦+虚键显示开/关
            const val OP_SHOW_VIRTUAL_MOUSE = 6 //虚拟鼠标开/关
            const val OP_MOUSE_SPEED = 7 //鼠标灵敏度
            const val OP_TOUCH_SPEED = 8 //触控灵敏度
            const val OP_ENABLE_VIRTUAL_KEYS = 9 //启用虚拟按键开/关
            const val OP_VIRTUAL_KEY_OPACITY = 10 //虚拟按键透明度
            const val OP_KEY_VIBRATION = 11 //按键震动开/关
            const val OP_GAMEPAD_VIBRATION = 12 //手柄震动开/关
            const val OP_EXTERNAL_DEVICE = 13 //外设显示开/关
            const val OP_SWITCH_VIRTUAL_KEY = 14 //转移到虚拟按键
            const val OP_EDIT_VIRTUAL_KEY = 15 //虚拟按键和键盘键位配置编辑虚拟键值
            const val OP_SHOW_VIRTUAL_KEYBOARD = 16 // 显示虚拟键盘入口按钮开/关
            const val OP_FOLD_MEUN = 17 //展开收起按钮点击
            const val OP_DISABLE_TOUCH_CLICK = 18 //禁用触屏功能按钮点击

            const val MENU_SHORTCUT = 5 //快捷键位

            const val SHORTCUT_SWITCH_IME = 1 // 切换输入法
            const val SHORTCUT_SWITCH_APP = 2 // 切换前后台
            const val SHORTCUT_TASK_MANAGER = 3 // 任务管理
            const val SHORTCUT_GAME_MENU = 4 // WIN设置
            const val SHORTCUT_BACK_TO_DESKTOP = 5 // 回到桌面

            const val MENU_KEYBOARD_CLICK = 3 // 键盘点击

            const val MENU_DISPLAY = 4 //显示设置
            const val DISPLAY_RESOLUTION = 1;  //分辨率选择
            const val DISPLAY_AUTO_NET_DELAY_DOWN = 2; //自动优化网络降低延迟
            const val DISPLAY_QUALITY = 3; //画质
            const val DISPLAY_FPS = 4; //帧率
            const val DISPLAY_SCALE = 5; //全屏缩放

            const val FUNC_VIR_KEYBOARD_ENTRANCE = 6; //虚拟键盘入口点击

            const val VALUE_OFF = 2
            const val VALUE_ON = 1
        }
    }

    /**
     * Site 3005 push records: push event type and up to three parameters. push keeps middle empty
     * fields for this site, so each parameter stays in its position even when an earlier one is
     * empty.
     */
    class PushLog {

        companion object {
            const val SITE = 3005
            @JvmStatic
            fun log(type: Int, p1: Any? = null, p2: Any? = null, p3: Any? = null): String {
                return MessageFormat.format(template, type.toString(), formatField(p1), formatField(p2), formatField(p3))
            }

            private val template: String = "$SITE\t{0}\t{1}\t{2}\t{3}\t\t\t\t\t"

            /**
             * Outside code gets these type codes only through the helpers below, or by passing a
             * raw Int to log.
             */
            private const val PUSH_REGISTER_RESULT = 1         //注册结果
            private const val PUSH_RECEIVE = 2                  //接收消息
            private const val PUSH_OPEN = 3                     //打开消息
            private const val PUSH_PERMISSION_RESULT = 4        //获取push权限结果

            private const val PUSH_SWITCH_CHANGE = 5            //push开关变更

            // 把制表符和换行替换成空格，避免破坏按制表符分隔的字段
            private fun formatField(param: Any?): String {
                // A null parameter becomes an empty field; push keeps it in place for this site.
                if(null == param){
                    return ""
                }
                // toString runs first, so any object is accepted; e.g. "a\tb" becomes "a b" and
                // stays one field.
                return param.toString().replace('\t', ' ').replace('\n', ' ').replace('\r', ' ')
            }

            @JvmStatic
            fun registerResult(result: Int, deviceToken: String, errorMessage: String): String {
                return log(PUSH_REGISTER_RESULT, result, deviceToken, errorMessage)
            }

            /**
             * msgId, msgType and target fill the three parameter slots in that order; tabs or line
             * breaks in target become spaces.
             */
            fun receiveMessage(msgId: Long, msgType: Int, target: String): String {
                return log(PUSH_RECEIVE, msgId, msgType, target)
            }

            fun openMessage(msgId: Long, msgType: Int, target: String): String {
                return log(PUSH_OPEN, msgId, msgType, target)
            }

            /**
             * Only the first parameter is set; e.g. pushPermission(1) becomes "3005\t4\t1" once
             * push trims the trailing empty fields.
             */
            fun pushPermission(granted: Int): String {
                return log(PUSH_PERMISSION_RESULT, granted)
            }

            /**
             * isOpen is written as its Int string in the first parameter slot.
             */
            fun pushSwitch(isOpen: Int): String {
                return log(PUSH_SWITCH_CHANGE, isOpen)
            }
        }
    }

    /**
     * Site 3004 records for keyboard recommendation and search: an action code and up to three
     * parameters. Parameters are converted with toString as given. This is not site 3005, so push
     * drops empty parameters and shifts later ones left.
     */
    class VirKeyboardLog {
        companion object {
            const val SITE = 3004
            private val template: String = "$SITE\t{0}\t{1}\t{2}\t{3}\t\t\t\t\t"

            private const val FLOAT_RECOMMEND = 1 //悬浮键盘推荐流
            private const val STREAM_RECOMMEND = 2 // 推荐流
            private const val KEY_SEARCH = 3 // 关键字搜索
            private const val KEY_SEARCH_ITEM = 4 // 关键字搜索结果点击
            private const val GOTO_SEARCH = 5 // 跳转关键字搜索页

            /**
             * Null parameters become empty strings; the action code is converted to a string
             * before formatting.
             */
            @JvmStatic
            fun log(render: Int, param1: Any?=null, param2: Any?=null, param3: Any?=null) :String {
                return MessageFormat.format(template, render.toString(), param1?.toString()?:"", param2?.toString()?:"", param3?.toString()?:"")
            }

            /**
             * Show and click share FLOAT_RECOMMEND. A show carries only gameNum, while a click
             * adds type and gameId, so the field count tells them apart.
             */
            fun showFloatRecKey(gameNum: Int) :String {
                return log(FLOAT_RECOMMEND, gameNum)
            }

            fun clickFloatRecKey(gameNum: Int, type: Int, gameId:String) :String {
                return log(FLOAT_RECOMMEND, gameNum, type, gameId)
            }

            fun showStreamRecKey(gameNum: Int) :String {
                return log(STREAM_RECOMMEND, gameNum)
            }

            /**
             * Here the first parameter holds gameId, the slot that showStreamRecKey fills with
             * gameNum.
             */
            fun clickStreamRecKey(gameId: Int, type: Int) :String {
                return log(STREAM_RECOMMEND, gameId, type)
            }

            /**
             * An empty text leaves an empty field that push removes, so from would move into the
             * first parameter slot.
             */
            fun clickSearch(text:String, from: Int) :String {
                return log(KEY_SEARCH, text, from)
            }

            fun clickSearchItem(text: String, publicKeyboardId: Int, type: Int) :String {
                return log(KEY_SEARCH_ITEM, text, publicKeyboardId, type)
            }

            /**
             * Only the action code GOTO_SEARCH (5) is written, giving "3004\t5" after push trims
             * the empty fields.
             */
            fun goToSearchShare() :String {
                return log(GOTO_SEARCH)
            }

        }
    }
}
