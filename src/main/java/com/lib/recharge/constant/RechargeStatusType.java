/*
 * Defines integer codes for recharge outcomes and turns them into display text through string
 * resources. getErrDes maps these status codes, getGoogleFailCodeStr maps billing response codes,
 * and errcodeFormat pads a code to two digits. An instance stores one formatted code and one
 * description, both filled by setErrCode. Its getters return the defaults until setErrCode has
 * run.
 */
package com.lib.recharge.constant;

import android.content.Context;
import android.text.TextUtils;

import com.lib.recharge.R;

import java.io.Serializable;
import java.text.DecimalFormat;

public class RechargeStatusType implements Serializable {
	
	/**
	 * Codes must stay unique, because getErrDes uses many of them as switch labels and duplicate
	 * labels fail to compile.
	 */
	public static final int SUCCESS = 0;
	
	public static final int VIEW_BACK = 1;

	/**
	 * Evaluates to 2, which getErrDes maps to a different cancel message than VIEW_BACK.
	 */
	public static final int SYSTEM_BACK = VIEW_BACK + 1;

	public static final int FAIL = 10;

	public static final int FAIL_SERVER_NOTIFY = 13;
	
	public static final int NO_SD_CARD = 11;

	public static final int NETWORK_FAIL = 14;

	public static final int NO_NETWORK_CONNECTION = 16;

	public static final int NO_SIM_CARD = 17;
	
	public static final int ORDER_PAY_FAIL = 18;
		
	public static final int CONTEXT_REVERT_ERROR = 19;

	public static final int MAKE_ORDER_ERROR = 20;//下单失败


	/**
	 * Placed between 20 and 21 in the list but numerically 24; no constant here takes 12, 15, 25
	 * to 27, 31 or 32.
	 */
	public static final int MAKE_ORDER_REPEAT = 24;//重复下单

	public static final int USER_EMPTY = 21;//用户ID为空

	public static final int RETURN_MY_ERROR = 22;//请求接口返回错误

	public static final int RECHARGE_DATA_ERROR = 23;//充值数据错误









	public static final int PARAM_ERROR = 28;//参数错误

	public static final int FAIL_REQUEST = 29;//请求失败

	public static final int BLACK_LIST_ERROR = 30;//黑名单用户


	
	public static final int FAIL_GOOGLE = 33;

	public static final int FAIL_USER_CANCEL = 36;
	public static final int FAIL_GOOGLE_CONSUM = 34;
	public static final int FAIL_GOOGLE_INIT = 35;
	
	public static final int FAIL_GOOGLE_RESPONSE = 37;
	
	public static final int FAIL_GOOGLE_IABHEPLER = 38;
	
	public static final int FAIL_GOOGLE_EXCEPTION = 39;
	
	public static final int FAIL_GOOGLE_PADLOAD_NULL = 40;
	
	public static final int FAIL_CONTEXT_NULL = 41;
	
	public static final int FAIL_GOOGLE_NEED_ACKNOWLEDGED = 42;

	public static final int FAIL_GOOGLE_NEED_NULL = 43;

	public static final int FAIL_GOOGLE_RESTORE_DONE = 44;

	public static final int FAIL_RETURN_NULL = 45;

	public static final int FAIL_GOOGLE_QUERY = 46;

	public static final int FAIL_GOOGLE_PENDING = 47;//google状态为挂起

	public static final int FAIL_INSTANCE_NULL = 48;

	public static final int FAIL_QUERY_PURCHASES = 49;//queryPurchases失败

	public static final int FAIL_SERVER_CONFIRMED = 50;
	
	public static final int FAIL_GOOGLE_SUB_NOT_SUPPORT = 51;//手机不支持订阅

	public static final int FAIL_SUBSCRIBE_GOOGLE_NEED_ACKNOWLEDGED = 52;//订阅商品，需要客户端acknowledged


	
	/**
	 * 未知错误
	 */
	public static final int UNKNOWN_ERROR = 99;


    /**
     * Default state is an empty code and "Unknown Error" until setErrCode replaces them.
     */
    private String errCode = "";
	private String errDes = "Unknown Error";
	/**
	 * Java serialization matches serialized instances by this value, so changing it makes earlier
	 * serialized forms unreadable.
	 */
	private static final long serialVersionUID = 6984825252237313450L;
    
    /**
     * 格式化错误码
     */
    public static  String errcodeFormat(int errcode){
    	// Pattern "00" pads to at least two digits: 5 gives "05", 44 stays "44", 123 gives "123"
    	// and -3 gives "-03".
    	DecimalFormat df = new DecimalFormat("00");
    	return df.format(errcode);
    }

	public static String getGoogleFailCodeStr(Context context, int errcode) {


		// Zero returns an empty string before the context check, so it works even with a null
		// context.
		if (errcode == 0) {
			return "";
		} else {
			if (context == null) {
				return "context null";
			}
			// Codes 3 and 8 share one message; any code without a case, such as 5 or 6, leaves the
			// switch and gets the generic text.
			switch (errcode) {

				case -3:
					return context.getString(R.string.str_fail_purchase_server_timeout);
				case -2:
					return context.getString(R.string.str_fail_purchase_not_support);
				case -1:
					return context.getString(R.string.str_fail_purchase_server_unconnect);
				case 1:
					return context.getString(R.string.str_fail_google_cannel);
				case 2:
					return context.getString(R.string.str_fail_purchase_server_not_use);
				case 3:
					return context.getString(R.string.str_fail_purchase_buy_cant);
				case 4:
					return context.getString(R.string.str_fail_purchase_item_not_exist);
				case 7:
					return context.getString(R.string.str_fail_purchase_order_not_consume);
				case 8:
					return context.getString(R.string.str_fail_purchase_buy_cant);
			}
		}
		// Reached only with a non-null context, since null returned earlier; for example, 6 gives
		// the unknown-error text followed by " errorCode:6".
		return context.getString(R.string.str_unkone_error) + " errorCode:" + errcode;
	}

    public String getErrCode() {
    	return errCode;
    }
    
    public String getErrDes() {
    	return errDes;
    }
    /**
     * The context is not used and errDes is left unchanged, so the description keeps its previous
     * value.
     */
    public void setErrCode(Context context, int errcode) {
    	this.errCode = errcodeFormat(errcode);
	}
    
    public static String getErrDes(Context context, int errcode) {
    	// context is read before the switch, so a null context throws here; the value assigned is
    	// the fallback for every code that does not reassign it.
    	String err = context.getString(R.string.str_unkone_error);
    	switch (errcode) {
    	case SUCCESS:
    		err =  context.getString(R.string.str_success);
    		break;
    	// This case and the later ones that only break keep the unknown-error text; codes with no
    	// case at all, such as PARAM_ERROR or BLACK_LIST_ERROR, end the same way.
    	case FAIL_CONTEXT_NULL:
    		break;
    	case FAIL_GOOGLE_EXCEPTION:
    		err =  context.getString(R.string.str_exception);
    		break;
    	// FAIL_GOOGLE, FAIL_GOOGLE_RESPONSE and ORDER_PAY_FAIL all produce the same pay-failure
    	// message.
    	case FAIL_GOOGLE:
    	case FAIL_GOOGLE_RESPONSE:
    		err = context.getString(R.string.str_pay_fail);
    		break;
    	case NETWORK_FAIL:
    		err = context.getString(R.string.str_net_retry);
    		break;
    	case SYSTEM_BACK:
    		err = context.getString(R.string.str_phone_back_cancel);
    		break;
    	case VIEW_BACK:
    		err = context.getString(R.string.str_sys_back_cancel);
    		break;
    	case RechargeStatusType.FAIL:
    		err = context.getString(R.string.str_fail);
    		break;
    	case UNKNOWN_ERROR:
    		err = context.getString(R.string.str_unkone_error);
    		break;

    	case MAKE_ORDER_ERROR:
    		err = context.getString(R.string.str_zhifu_order_fail);
    		break;
    		
    	// Shares the order-failure message with MAKE_ORDER_ERROR.
    	case FAIL_GOOGLE_PADLOAD_NULL:
    		err = context.getString(R.string.str_zhifu_order_fail);
    		break;
    		
    	case FAIL_GOOGLE_NEED_NULL:
    		err = context.getString(R.string.str_need_restore_null);
    		break;

    	case NO_NETWORK_CONNECTION:
    		err = context.getString(R.string.str_network_wrong);
    		break;

    	case NO_SIM_CARD:
    		err = context.getString(R.string.str_no_sim);
    		break;
    	case NO_SD_CARD:
    		err = context.getString(R.string.str_no_sim_retry);
    		break;
    	case ORDER_PAY_FAIL:
    		err = context.getString(R.string.str_pay_fail);
    		break;
    	case CONTEXT_REVERT_ERROR:
    		err = context.getString(R.string.str_context_fail);
    		break;

    	case FAIL_GOOGLE_INIT:
    		err = context.getString(R.string.str_fail_google_msg);
    		break;
    	case FAIL_USER_CANCEL:
    		err = context.getString(R.string.str_fail_google_cannel);
    		break;
    	case FAIL_GOOGLE_CONSUM:
    		err = context.getString(R.string.str_fail_consum);
    		break;
    	case FAIL_REQUEST:
    		err = context.getString(R.string.str_net_try);
    		break;
    	case FAIL_GOOGLE_RESTORE_DONE:
    		err = context.getString(R.string.str_fail_consum_done);
    		break;
		case FAIL_RETURN_NULL:

			break;
		case FAIL_GOOGLE_QUERY:
			err = context.getString(R.string.str_fail_chaxun_null);
			break;
    	case FAIL_GOOGLE_PENDING:
    		err = context.getString(R.string.str_fast_confirm);
    		break;
		case FAIL_INSTANCE_NULL:
			break;
		case FAIL_QUERY_PURCHASES:
			break;
			case FAIL_GOOGLE_NEED_ACKNOWLEDGED:
			break;
			
    	}
    	return err;
    }
    
    public void setErrCode(Context context, int errcode, String errDes) {
    	// A null or empty description falls back to the two-argument form, which updates only the
    	// code and keeps the old description. For example, (ctx, 7, "") on a fresh instance sets
    	// errCode to "07" and leaves errDes as "Unknown Error".
    	if(!TextUtils.isEmpty(errDes)){
    		this.errDes = errDes;
    		this.errCode = errcodeFormat(errcode);
    	}else{
    		setErrCode(context, errcode);
    	}
	}
}
