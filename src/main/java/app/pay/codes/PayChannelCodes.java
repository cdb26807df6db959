package app.pay.codes;

import android.text.TextUtils;

import java.util.HashMap;

public final class PayChannelCodes {

  // google支付渠道码与渠道id映射列表
  public static final String[][] codeTable = {
    {"GOOGLE", String.valueOf(22)},
    {"GOOGLE_PAY_RESTORE", String.valueOf(24)},
    {"GOOGLE_PAY_VIP_SUB", String.valueOf(25)}};

  public static final HashMap<String, Integer> codeToId = new HashMap<>();
  public static final HashMap<Integer, String> idToCode = new HashMap<>();

  static {
    // These run after codeTable and both maps are initialized, because static initialization
    // follows textual order. Only the first call triggers initMaps; the later ones just look up.
    getCodeFromId(22);
    getCodeFromId(24);
    getCodeFromId(25);
  }

  // 根据渠道码获取渠道id
  public static int getIdFromCode(String code) {
    int channelId = 0;
    if (code == null) {
      return channelId;
    }
    try {
      // Surrounding whitespace is ignored, e.g. " GOOGLE " yields 22.
      code = code.trim();
      if (TextUtils.isEmpty(code)) {
        return channelId;
      }

      if (codeToId.isEmpty()) {
        initMaps();
      }
      // An unknown code returns null from get, the unboxing throws, and the catch leaves 0.
      channelId = codeToId.get(code);
    } catch (Exception e) {
    }
    return channelId;
  }

  //根据渠道id获取渠道码
  public static String getCodeFromId(int id) {
    String channelCode = null;
    try {
      if (idToCode.isEmpty()) {
        initMaps();
      }
      // Returns null for an id that is not in the table.
      channelCode = idToCode.get(id);
    } catch (Exception e) {
    }
    return channelCode;
  }

  /**
   * Skips malformed rows and rows whose id does not parse; a duplicate code or id keeps the last
   * row.
   */
  public static synchronized void initMaps() {
    for (String[] code : codeTable) {
      if (code == null || 2 != code.length || TextUtils.isEmpty(code[0]) || TextUtils
          .isEmpty(code[1])) {
        continue;
      }
      try {
        int id = Integer.valueOf(code[1]);
        idToCode.put(id, code[0]);
        codeToId.put(code[0], id);
      } catch (Exception e) {
      }
    }
  }

}
