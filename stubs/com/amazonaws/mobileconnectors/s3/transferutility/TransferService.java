// Stands in for the AWS mobile SDK's TransferService (folder-backed replacement): an empty service; transfers run in LocalBucket.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransferService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
