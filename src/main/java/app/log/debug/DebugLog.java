package app.log.debug;

import android.util.Log;

public class DebugLog {

  public static String fileName;

  public static String methodName;

  public static int lineNumber;

  public static boolean debugEnabled;

  public static String formatMessage(String msg) {
    // Reads the fields set by the last recordCaller call, so recordCaller must run first.
    return methodName + ":  (" + fileName + ":" + lineNumber + ")  " + msg;
  }

  public static void debug(String msg) {
    if (!debugEnabled) {
      return;
    }

    recordCaller(new Throwable().getStackTrace());
    Log.d(fileName, formatMessage(msg));
  }

  public static void error(String msg) {
    if (!debugEnabled) {
      return;
    }

    recordCaller(new Throwable().getStackTrace());
    Log.e(fileName, formatMessage(msg));
  }

  public static void recordCaller(StackTraceElement[] callerInfo) {
    // Index 1 is the method that called debug, error or logRechargeWay, since the trace is created
    // inside them. Creating the trace anywhere else shifts the frame.
    fileName = callerInfo[1].getFileName();
    methodName = callerInfo[1].getMethodName();
    lineNumber = callerInfo[1].getLineNumber();
  }

  public static void logRechargeWay(String way) {
    if (!debugEnabled) {
      return;
    }

    recordCaller(new Throwable().getStackTrace());
    Log.e(fileName, formatMessage("rechargeWay; " + way));
  }

}
