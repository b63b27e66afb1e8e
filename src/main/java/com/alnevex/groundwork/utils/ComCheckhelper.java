/*
 * Static helpers for the app's forms and screens: regex checks for names, passwords, phone
 * numbers, e-mail, IP addresses and ID numbers; conversions of entered text into numbers, labels
 * and Chinese numerals; value lists for pickers; money and distance formatting; and a few Android
 * UI helpers. Several helpers first call isNullOrEmpty, which also treats the literal text "null"
 * as empty, so such input gives false, "", 0 or a default value. The plain regex checks pass their
 * input straight to a Matcher. Apart from the read-only digit tables, the only shared state is the
 * single cached Toast behind showToast.
 */
package com.alnevex.groundwork.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;


import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证相关的function
 *
 */
public class ComCheckhelper {
    // 正则验证用户名
    public static boolean isCorrectUserName(String name) {
        // matches() tests the whole string, so the name must be 2 to 10 ASCII letters or digits;
        // "ab_1" fails on the underscore.
        Pattern pattern = Pattern.compile("([A-Za-z0-9]){2,10}");
        Matcher matcher = pattern.matcher(name);
        System.out.println(matcher.matches() + "-name-");
        return matcher.matches();
    }

    // 正则验证用户密码
    public static boolean isCorrectUserPwd(String pwd) {
        // \\w also admits the underscore, so 6 to 18 letters, digits or underscores pass, e.g.
        // "abc_123".
        Pattern pattern = Pattern.compile("\\w{6,18}");
        Matcher matcher = pattern.matcher(pwd);
        System.out.println(matcher.matches() + "-pwd-");
        return matcher.matches();
    }

    /**
     * Accepts a dashed fixed-line number in 3-8 or 4-7 digit form, e.g. "010-12345678" or
     * "0755-1234567"; a number without the dash fails.
     */
    public static boolean isTelfix(String telfix) {
        Pattern pattern = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}");
        Matcher matcher = pattern.matcher(telfix);
        System.out.println(matcher.matches() + "-telfix-");
        return matcher.matches();
    }

    /**
     * 验证邮箱输入是否合法
     *
     * @param strEmail
     * @return
     */
    public static boolean checkEmail(String strEmail) {
        String strPattern = "^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    /**
     * 是否是服务器ip地址+端口
     *
     * @param strServerIP
     * @return
     */
    public static boolean checkServerIPToPort(String strServerIP) {
        String strPattern = "^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\:\\d{1,5}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strServerIP);
        return m.matches();
    }

    /**
     * 是否是服务器ip地址
     *
     * @param strServerIP
     * @return
     */
    public static boolean checkServerIP(String strServerIP) {
        String strPattern = "^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strServerIP);
        return m.matches();
    }

    /**
     * 是否为空或是null或是""
     *
     * @param str
     * @return
     */
    public static boolean isNullOrEmpty(String str) {
        // The literal text "null" counts as empty as well, so every caller below handles it like a
        // missing value.
        if (str == null || "".equals(str) || "null".equals(str)) {
            return true;
        }

        return false;
    }

    /**
     * null、"null"和""转成""字符串
     *
     * @param str
     * @return
     */
    public static String isNullOrEmptyToStr(String str) {
        if (isNullOrEmpty(str)) {
            return "";
        }
        return str;
    }

    //判断上午下还是下午
    public static String isAfternoon(String str) {
        if (isNullOrEmpty(str)) {
            return "";
        } else {
            // Only the text before the first colon is read. A single numeric character gives 上午,
            // two characters above "12" by string comparison give 下午, and up to "12" give 上午. So
            // "09:30" and "12:00" give 上午 and "13:05" gives 下午; any other shape gives "".
            String hour = str.split(":")[0];
            if (hour.length() == 1 && isNum(hour)) {
                return "上午";
            }
            if (hour.length() == 2 && (hour.compareTo("12") > 0)) {
                return "下午";
            } else if (hour.length() == 2 && (hour.compareTo("12") <= 0)) {
                return "上午";
            }
        }

        return "";
    }

    //转字符串为整型的体重
    public static int getWieght(String str) {
        if (isNullOrEmpty(str)) {
            return 0;
        } else {
            // Drops the last two characters before parsing, so "70kg" gives 70. Any leftover that
            // is empty or not digits throws.
            return Integer.parseInt(str.substring(0, str.length() - 2));
        }
    }

    //转字符串为整型的性别
    public static int getSex(String str) {
        if (isNullOrEmpty(str)) {
            return 1;
        } else {
            // Missing input defaults to 1, the same value as "男"; every other text gives 0.
            return str.equals("男") ? 1 : 0;
        }
    }

    //转字符串为整型的身高
    public static int getHeight(String str) {
        if (isNullOrEmpty(str)) {
            return 0;
        } else {
            // Same two-character strip as getWieght, so "175cm" gives 175.
            return Integer.parseInt(str.substring(0, str.length() - 2));
        }
    }

    /**
     * 验证电话区号合法性
     *
     * @param num
     * @return
     */
    public static boolean isTelNum(String num) {
        if (!isNullOrEmpty(num)) {
            // After trimming, accepts either an optional area code (0 plus 2 or 3 digits and a
            // dash), then a 7 or 8 digit number not starting with 0 and an optional 1 to 4 digit
            // extension; or an 11-digit number starting with 1. For example, "0755-86001234-12"
            // and "13812345678" both pass.
            num = num.trim();
            return num.matches("^(((0\\d{2,3}\\-)?[1-9]{1}\\d{6,7}(\\-\\d{1,4})?)|(1\\d{10}))$");

        }
        return false;
    }

    /**
     * 验证电话号码合法性
     *
     * @param num
     * @return
     */
    public static boolean isTelPhoneNum(String num) {
        if (!isNullOrEmpty(num)) {


            // Unlike isTelNum the input is not trimmed, so a leading or trailing space makes an
            // otherwise valid 11-digit number fail.
            return num.matches("^1\\d{10}$");

        }
        return false;
    }

    /**
     * 验证是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isNum(String str) {
        if (!isNullOrEmpty(str)) {
            // Digits only, with no sign or decimal point, so "-1" and "1.5" fail.
            return str.matches("^\\d+$");

        }
        return false;
    }

    /**
     * 验证身份证号格式
     *
     * @param idNum
     * @return
     */
    public static boolean isIdentifyCard(String idNum) {
        // Whole-string match of 15 or 18 characters: 14 or 17 digits followed by one digit or
        // letter.
        String textReg = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        return matchingText(textReg, idNum);
    }

    /**
     * 正则表达式
     *
     * @param regex 正则规则
     * @param txt   正则文本
     * @return 验证结果
     */

    private static boolean matchingText(String regex, String txt) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(txt);
        return m.matches();
    }

    public static String getMobileType(String phoneNumber) {

        // Checked on the raw input first, so 400 or 800 followed by 7 digits is labelled a
        // business number before any prefix stripping.
        String patt = "^(([4,8]00))\\d{7}$";
        Pattern p = Pattern.compile(patt);
        Matcher m = p.matcher(phoneNumber);
        if (m.matches()) {
            return "企业电话";
        } else {
            // +86 is removed before a single + or leading 0. So "+86 138-1234-5678" becomes "
            // 138-1234-5678", loses its space and dashes below to become "13812345678", and is
            // then labelled 移动用户.
            if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.substring(3);
            }
            if (phoneNumber.startsWith("+") || phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.substring(1);
            }
            phoneNumber = phoneNumber.replace(" ", "").replace("-", "");
            System.out.print("号码：" + phoneNumber);
            // The carrier patterns are tried in this order and the first match wins; each needs a
            // three-digit prefix plus 8 digits, 11 in all.
            String chinaMobileRegex = "^((13[4-9])|(147)|(15[0-2,7-9])|(18[2,3,7,8]))\\d{8}$";
            p = Pattern.compile(chinaMobileRegex);
            m = p.matcher(phoneNumber);
            if (m.matches()) {
                return "移动用户";
            }
            String chinaUnicomRegex = "^((13[0-2])|(145)|(15[5,6])|(18[5,6]))\\d{8}$";
            p = Pattern.compile(chinaUnicomRegex);
            m = p.matcher(phoneNumber);
            if (m.matches()) {
                return "联通用户";
            }
            String chinaTelecomRegex = "^((1[3,5]3)|(18[0,1,9]))\\d{8}$";
            p = Pattern.compile(chinaTelecomRegex);
            m = p.matcher(phoneNumber);
            if (m.matches()) {
                return "电信用户";
            }
            String virtualOperatorRegex = "^((17[0-9]))\\d{8}$";
            p = Pattern.compile(virtualOperatorRegex);
            m = p.matcher(phoneNumber);
            if (m.matches()) {
                return "虚拟运营端";
            }
            // Anything left with 7 to 12 characters is labelled a fixed line, whatever its
            // content.
            if (phoneNumber.length() >= 7 && phoneNumber.length() <= 12) {
                return "固话用户";
            }
            return "未知用户";
        }
    }

    //获取测试者身高数据
    public static String[] getHeightList() {
        // 111 slots hold "120" to "230", one per whole value.
        String[] arr = new String[111];
        int index = 0;
        for (int i = 120; i <= 230; i++) {
            arr[index] = "" + i;
            index++;
        }
        return arr;
    }


    //获取测试者体重数据
    public static String[] getWeightList() {
        // 121 slots hold "30" to "150".
        String[] arr = new String[121];
        int index = 0;
        for (int i = 30; i <= 150; i++) {
            arr[index] = "" + i;
            index++;
        }
        return arr;
    }

    public static String[] getRestTime() {

        return new String[]{"0", "5", "10", "20", "30", "40"};
    }


    public static String[] getTimesTime() {
        // Steps by 1 while kit is below 40, then by 5. Entries 0 to 38 hold "1" to "39", entry 39
        // holds "40", and the last eight run from "45" to "80", 48 values in all.
        int kit = 1;
        String[] arr = new String[48];

        for (int i = 0; i < 48; i++) {
            if (kit / 40 == 0) {
                arr[i] = "" + kit;
                kit++;
            } else {
                arr[i] = "" + kit;
                kit = kit + 5;
            }
        }
        return arr;
    }

    public static String[] getGroupTime() {

        return new String[]{"1", "2", "3", "4"};
    }

    /**
     * 获取星期中文名称
     *
     * @param date
     * @return
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        String[] weekDaysCode = {"0", "1", "2", "3", "4", "5", "6"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // weekDaysName starting at 星期日.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDaysName[intWeek];
    }

    public static String getWeekOfDate1(Date date) {
        // Uses the device's default locale, so the day name follows that locale rather than the
        // fixed Chinese names of getWeekOfDate.
        return new SimpleDateFormat("EEEE").format(date);
    }

    /**
     * One Toast shared by all callers, created on first use from the application context so it
     * does not keep an Activity alive.
     */
    private static Toast mToast;

    /**
     * 统一显示Toast
     *
     * @param context
     * @param msg
     * @param duration
     */
    public static void showToast(Context context, String msg, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            // Later calls reuse the same Toast and only change its text and duration instead of
            // creating another one.
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.show();
    }


    /**
     * 获取要分享的内容
     *
     * @param isDoCourse 是否是做了整体的课程（是否是training.java)
     * @param courseName
     * @param group
     * @return
     */
    public static String getShareContent(boolean isDoCourse, String courseName, int group) {
        String shareContent = "";
        // group appears in the text only when isDoCourse is true.
        if (isDoCourse) {
            shareContent = "我在「好动健身」完成了「" + courseName + "」第" + group + "节的训练，你也来加入吧！";
        } else {
            shareContent = "我在「好动健身」完成了「" + courseName + "」的训练，你也来加入吧！";
        }

        return shareContent;
    }

    /**
     * 把分钟取整到整小时（四舍五入，不足60分钟按60分钟）
     *
     * @param courseTime
     * @return
     */
    public static int getCoursePlanTime(int courseTime) {
        int time = 0;
        // Anything below 60 becomes 60. Otherwise a remainder under 30 rounds down and 30 or more
        // rounds up, so 89 gives 60, 90 gives 120 and 120 stays 120.
        if (courseTime < 60)
            time = 60;
        else {
            int iscompleteTime = courseTime % 60;
            if (iscompleteTime != 0) {
                if (iscompleteTime < 30) {
                    time = courseTime - iscompleteTime;
                } else {
                    time = courseTime + (60 - iscompleteTime);
                }
            } else {
                time = courseTime;
            }
        }
        return time;
    }


    /**
     * units is indexed by a digit's place counted from the right, and numArray by the digit
     * itself, where 0 maps to a space.
     */
    static String[] units = {"", "十", "百", "千", "万", "十万", "百万", "千万",
            "亿", "十亿", "百亿", "千亿", "万亿"};
    static char[] numArray = {' ', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    public static String foematInteger(int num) {
        // A zero adds one space and a run of zeros adds only the first. So 105 builds "一百 五", and
        // 100 builds "一百 ", which trim reduces to "一百". A negative number's minus sign makes
        // Integer.valueOf throw NumberFormatException.
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            int n = Integer.valueOf(val[i] + "");
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if (isZero) {
                if (i > 0 && '0' == val[i - 1]) {
                    // not need process if the last digital bits is 0
                    continue;
                } else {

                    sb.append(numArray[n]);
                }
            } else {

                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        if (len == 2 && val[0] == '1') {
            // For 10 to 19 the leading "一" is dropped, so 12 reads "十二" and not "一十二".
            return sb.toString().substring(1).trim();
        } else {
            return sb.toString().trim();
        }

    }

    /**
     * 视频缩略图
     *
     * @param filePath
     * @return
     */

    public static Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // Takes a frame at 1 ms, which TimeUnit converts to 1000 microseconds. A bad path
            // throws IllegalArgumentException, which is caught, so null is returned.
            bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // release sits in finally so the retriever is freed on success and on failure
                // alike.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    public static String formatMoney(String money, int format) {
        if (money == null || money.length() < 1) {
            return "";
        }
        // money is read as hundredths and divided by 100; a non-numeric string throws
        // NumberFormatException.
        double m = Double.parseDouble(money);
        m = m / 100;

        NumberFormat nf;

        // format sets the maximum number of decimals. The # digits drop trailing zeros and
        // DecimalFormat's default half-even rounding applies, so "12340" with format 2 gives
        // "123.4".
        if (format == 0) {
            nf = new DecimalFormat("###,###");
        } else {

            StringBuffer sbf = new StringBuffer();
            sbf.append("###,###.");

            for (int i = 0; i < format; i++) {
                sbf.append("#");
            }
            nf = new DecimalFormat(sbf.toString());
        }

        String formattedStr = nf.format(m);

        // Only a result with no decimal point gets ".00", so "100" with format 2 becomes "¥1.00"
        // while "12340" stays "¥123.4".
        if (formattedStr.indexOf(".") == -1) {
            return "¥" + formattedStr + ".00";
        }
        return "¥" + formattedStr;

    }

    /**
     * 获取焦点和弹出键盘
     *
     * @param mActivity
     * @param mEdit
     */
    public static void showSoftInputFromWindow(Activity mActivity, EditText mEdit) {
        // The field takes focus before the soft input mode is set to always visible with pan
        // adjustment, so the keyboard opens for this field and the window pans instead of
        // resizing.
        mEdit.setFocusable(true);
        mEdit.setFocusableInTouchMode(true);
        mEdit.requestFocus();
        mActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static String getBetweenKmStr(double between) {


        // Each band includes its upper bound, so 0.1 gives 100米以内 and 10 gives 10公里以内. Values from
        // 20 up to below 50 reach 50公里以内, 50 to 100 give 100公里以内, and anything larger, or NaN,
        // gives 100公里以外.
        if (between <= 0.1)
            return "100米以内";
        else if (between > 0.1 && between <= 0.20)
            return "200米以内";
        else if (between > 0.20 && between <= 0.5)
            return "500米以内";
        else if (between > 0.5 && between <= 1)
            return "1公里以内";
        else if (between > 1 && between <= 2)
            return "2公里以内";
        else if (between > 2 && between <= 5)
            return "5公里以内";
        else if (between > 5 && between <= 10)
            return "10公里以内";
        else if (between >= 10 && between < 20)
            return "20公里以内";
        else if (between >= 2 && between < 50)
            return "50公里以内";
        else if (between >= 50 && between <= 100)
            return "100公里以内";
        else
            return "100公里以外";
    }

}
