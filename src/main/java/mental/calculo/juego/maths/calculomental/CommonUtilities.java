package mental.calculo.juego.maths.calculomental;

import android.content.Context;
import android.content.Intent;

/**
 * Clase con utilidades comunes necesarias para GCM
 */
public final class CommonUtilities {

    /**
     * Dirección base de la aplicación de servidor
     */    
    static final String SERVER_URL = "http://www.servidor.example";

    /**
     * Google API project id registered to use GCM.
     */
    static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Etiqueta utilizada en los logs.
     */
    static final String TAG = "GCMDemo";

    /**
     * Nombre que cliente emite para indicar a actividades que hay que mostrar un mensaje.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "com.pasolapalabra.abrapalabra.DISPLAY_MESSAGE";

    /**
     * Nombre del extra que contiene el mensaje.
     */
    static final String EXTRA_MESSAGE = "message";

    /**
     * Metodo para indicar a la aplicación que se muestra un mensaje recibido del servidor
     * 
     * @param context contexto de la aplicación.
     * @param message mensaje a mostrar.
     */
    static void displayMessage(Context context, String message) {
        // Any receiver registered for DISPLAY_MESSAGE_ACTION gets this broadcast and must read the
        // text from EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        // The extra key must match EXTRA_MESSAGE on the receiving side, or the receiver gets null.
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
