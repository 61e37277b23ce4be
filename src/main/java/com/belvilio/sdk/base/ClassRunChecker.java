/*
 * Tells whether each named class can be loaded with Class.forName, logging under the caller's
 * simple class name and method, and remembers a full success in runSucceeded. Once that is true
 * and logging is on, later calls return true at once without loading anything; with logging off
 * the check runs again on every call.
 */
package com.belvilio.sdk.base;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.util.Logger;

/**
 * 类运行检测；
 */
public class ClassRunChecker {

    /**
     * Set by both init overloads; isClassRun never reads it.
     */
    public Context superContext;

    private boolean logEnabled = true;

    private boolean runSucceeded = false;

    public void init(Context superContext) {
        this.superContext = superContext;
    }

    public void init(Context superContext, boolean logEnabled) {
        this.superContext = superContext;
        this.logEnabled = logEnabled;
    }

    /**
     * 判断类里面的集合的类是否存在
     * @param caller    类方法必须执行 所在的类
     * @param classList  需要检测的类集合
     */
    public boolean isClassRun(StackTraceElement caller, String... classList){

        /*如果已经运行完毕并且需要日志 直接返回日志*/
        String currentClassName = caller.getClassName();
        // Takes the text after the last dot, so "a.b.Foo" gives "Foo"; with no dot, -1 + 1 = 0
        // keeps the whole name.
        String currentClassSimpleName = currentClassName.substring(currentClassName.lastIndexOf(".") + 1);
        String currentMethodName = caller.getMethodName();
        if(runSucceeded && logEnabled){
            Logger.i(currentClassSimpleName,currentClassSimpleName+".getInstance()."+ currentMethodName+"() Run Success!");
            return runSucceeded;
        }

        /*最终返回赋值 并直接把最后的日志也打印出来；*/
        for (String className : classList){
            // Null or empty names are skipped, so an empty list, or one holding only empty names,
            // counts as success.
            if(TextUtils.isEmpty(className)){
                continue;
            }

            try {
                // Class.forName also initializes the class, so its static initializers run here.
                Class.forName(className);
                Logger.w(currentClassSimpleName, "Class.forName -> " + className + " is run");
            } catch (ClassNotFoundException ignore) {
                Logger.e(currentClassSimpleName,"isPresent() -> Class.forName("+className+") is ClassNotFoundException");
                Logger.e(currentClassSimpleName,"isClassRun -> "+currentClassSimpleName+".getInstance()."+ currentMethodName+"()");
                return false;//字符串集合直接停止判断 当前类是否执行 false
            }
        }
        Logger.i(currentClassSimpleName,currentClassSimpleName+".getInstance()."+ currentMethodName+"() Run Success!");
        runSucceeded = true;//赋值 运行完毕
        return runSucceeded;//字符串集合判断结束  当前类是否执行 true
    }


}
