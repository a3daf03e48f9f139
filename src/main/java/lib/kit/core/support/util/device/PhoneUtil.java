package lib.kit.core.support.util.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {

    /**
     * Calls the number at once; needs android.permission.CALL_PHONE.
     */
    public static void dial(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
