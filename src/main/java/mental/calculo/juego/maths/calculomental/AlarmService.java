package mental.calculo.juego.maths.calculomental;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Date;

/**
 * Servicio que muestra una notificación con un texto elegido al azar
 * para animar a volver a la aplicación.
 */
public class AlarmService extends IntentService {
	  private NotificationManager notificationManager;
	  private PendingIntent pendingIntent;
	  private static final int NOTIFICATION_ID = 1;
	  private static final String TAG = "BANANEALARM";	
	  private String advertencia;
	  private boolean isConsejo = false;
	  public static final String ULTIMAVEZ = "ultimaVez";
	public AlarmService() {
		super("AlarmService");
	}
	@Override
	public int onStartCommand (Intent intent, int flags, int startId)
	{
		// This only delegates, so IntentService still queues each intent, runs onHandleIntent on a
		// worker thread one at a time and stops itself when the queue is empty.
		return super.onStartCommand (intent, flags, startId);
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		  Log.i(TAG, "Alarm Service has started.");
		  Context context = this.getApplicationContext();
		  notificationManager =
		     (NotificationManager) context
		          .getSystemService(Context.NOTIFICATION_SERVICE);
		  Resources res = getResources();
		  NotificationCompat.Builder builder =new NotificationCompat.Builder(this);
		  // Tapping the notification opens MainActivity; setAutoCancel removes the notification on
		  // that tap.
		  Intent mIntent = new Intent(this, MainActivity.class);
		Bundle bundle = new Bundle();
		String texto="";
		// DameAleatorio(4) returns 0 to 3, one value per case below, so the default branch is
		// never taken and the text is never left empty.
		switch (DameAleatorio(4)) {
		case 0:
			texto=getString(R.string.incita1);
			break;
		case 1:
			texto=getString(R.string.incita2);
			break;			
		case 2:
			texto=getString(R.string.incita3);
			break;
		case 3:
			texto=getString(R.string.agiliza_tu_mente);
			break;						
		
		default:
			break;
		}
		// Builds the notification and issues it.				
					
		pendingIntent =
		   PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		 //Ponemos todo en orden la notificación.
		 builder.setContentIntent(pendingIntent).setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.ic_launcher))
		   .setTicker(res.getString(R.string.app_name)).setAutoCancel(true)
		   .setContentText(texto)
		   .setSmallIcon(R.drawable.ic_launcher_notification)
		   .setContentTitle(res.getString(R.string.app_name));
		 String MyPREFERENCES = "MyPrefs";	
			context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			
		 notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		 // A fixed NOTIFICATION_ID makes each new notification replace the previous one instead of
		 // stacking.
		 notificationManager.notify(NOTIFICATION_ID, builder.getNotification());	
			   Log.d("TAG","NOTIFICACIÓN");
	}
	
	/*Damos un valor aleatorio para seleccionar el texto de la notificación*/	
		public int DameAleatorio(int Indice){
			
			SecureRandom r = new SecureRandom();
				Long t = new Date().getTime();
				Long y = new Date().getTime();
				Long u = new Date().getTime();
				r.setSeed(t+ y + u);
		
			
			// nextInt gives a value from 0 to Indice - 1; Indice must be positive or nextInt
			// throws IllegalArgumentException.
			return r.nextInt(Indice);
			
		}
}
