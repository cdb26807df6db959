// Stand-in for LiveEventBus's lebx-processor-gson module (not served here): carries an event object
// across processes as JSON in the bundle, with its class name.
package com.jeremyliao.liveeventbus.processor.gson;

import android.os.Bundle;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.ipc.consts.IpcConst;
import com.jeremyliao.liveeventbus.ipc.core.Processor;

public class GsonProcessor implements Processor {

    private static final String KEY_CLASS = "leb_ipc_gson_class";
    private final Gson gson = new Gson();

    @Override
    public boolean writeToBundle(Bundle bundle, Object value) {
        bundle.putString(IpcConst.KEY_VALUE, gson.toJson(value));
        bundle.putString(KEY_CLASS, value.getClass().getName());
        return true;
    }

    @Override
    public Object createFromBundle(Bundle bundle) throws ClassNotFoundException {
        return gson.fromJson(bundle.getString(IpcConst.KEY_VALUE), Class.forName(bundle.getString(KEY_CLASS)));
    }
}
