/*
 * Plays the game's short sound effects, each gated by the "sonido" preference from "MyPrefs". That
 * preference defaults to on and is read once when the object is constructed. Each play call
 * creates a fresh MediaPlayer for its raw resource, starts it, and lets its completion listener
 * release it, so a player is freed only once it finishes.
 */
package mental.calculo.juego.maths.calculomental;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

public class Sonidos extends Thread{

    private int sound;
    private Context context;
    MediaPlayer Cuadro;
    MediaPlayer Boton;
    MediaPlayer Alarma;
    MediaPlayer Tiempo;
    boolean sonido;
    public static final String MyPREFERENCES = "MyPrefs" ;
    public SharedPreferences sharedpreferences;

    public MediaPlayer sndMesa;
    public int i;
    public Sonidos(Context context, int i)
    {
        this.context = context;
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Read only here, so a change to the preference affects only Sonidos objects created
        // afterwards.
        sonido = sharedpreferences.getBoolean("sonido", true);

        this.i = i;
    }
    public Sonidos(Context context)
    {
       this.context = context;
       sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
       sonido = sharedpreferences.getBoolean("sonido", true);
    }


    public void playCuadro()
    {
        if(sonido)
        {
            Cuadro = MediaPlayer.create(context, R.raw.musica1);
            // MediaPlayer.create returns null when the player cannot be prepared, and then nothing
            // plays.
            if (Cuadro != null)
            {
                Cuadro.start();
                Cuadro.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer mp)
                    {
                        // Releasing on completion frees the player's resources; the field still
                        // refers to the released instance.
                        mp.release();
                    }
                });
            }
        }
    }
    public void playBoton()
    {
        if(sonido)
        {
            Boton = MediaPlayer.create(context, R.raw.musica4);
            if (Boton != null)
            {
                Boton.start();
                Boton.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer mp)
                    {
                        mp.release();
                    }
                });
            }
        }
    }

    public void playCorrecto()
    {
        if(sonido)
        {
            // Reuses the Boton field, so after this call Boton refers to the correct-answer player
            // rather than the button click player.
            Boton = MediaPlayer.create(context, R.raw.correcto);
            if (Boton != null)
            {
                Boton.start();
                Boton.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer mp)
                    {
                        mp.release();
                    }
                });
            }
        }
    }

    public void stopSonidoBoton()
    {

    }

    public void stopSonido()
    {

     }


    public void run()
    {
    }


}
