/*
 * Shows a rating prompt. It plays an opening sound, animates the rate button and its label, and
 * sets up three click targets, and each of them closes the screen through onBackPressed. Tapping
 * the rate image records the "valoracion" flag in the shared "MyPrefs" preferences and then tries
 * to open the app's store page. If starting that view intent throws, it clears the flag again. The
 * other two targets close the screen without touching preferences.
 */
package mental.calculo.juego.maths.calculomental;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewMessage extends Activity {

    public TextView nuevoMensaje;

    public TextView txtValorar;
    public TextView txtNoValorar;
    public ImageView imgValorar;
    public ImageView imgNoValorar;


    public boolean cargado = false;
    public Sonidos sonido;

    /**
     * Same file name that Sonidos reads, so the "valoracion" flag written here and the "sonido"
     * flag read there live in one preferences store.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public SharedPreferences sharedpreferences;
    public SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // One editor is kept for the activity's life and reused by the rate listener for both the
        // write and its rollback.
        editor = sharedpreferences.edit();

        // Sonidos reads the "sonido" preference when constructed, so playCuadro stays silent if
        // sound was turned off.
        sonido = new Sonidos(this);
        sonido.playCuadro();

        LinearLayout pantallaSalir = (LinearLayout) findViewById(R.id.botonsalir);

        txtValorar = (TextView)findViewById(R.id.textView8);

        txtNoValorar = (TextView)findViewById(R.id.textView12);

        imgValorar = (ImageView)findViewById(R.id.imageView23);

        imgNoValorar = (ImageView)findViewById(R.id.imageView24);

        // animaciones---------------------------------------------------------------------------------
        Animation animacion_fadein = AnimationUtils.loadAnimation(this,R.anim.animacion_escalarbotones);

        // The same Animation instance is attached to both the image and its label, so the two
        // scale together.
        imgValorar.setAnimation(animacion_fadein);
        txtValorar.setAnimation(animacion_fadein);
        // --------------------------------------------------------------------------------------------


        imgValorar.setOnClickListener(new View.OnClickListener(){
           @Override
           public void onClick(View v) {

               // Marcamos que ya valoro
               editor.putBoolean("valoracion", true);
               // commit writes synchronously, so the flag is stored before the store activity is
               // started.
               editor.commit();
               // -----------------------
               try {
                   Intent viewIntent =
                           new Intent("android.intent.action.VIEW",
                                   Uri.parse("https://play.google.com/store/apps/details?id=mental.calculo.juego.maths.calculomental"));
                  startActivity(viewIntent);
               }catch(Exception e) {
                   // Nada abrió la tienda: no queda como valorada
                   editor.putBoolean("valoracion", false);
                   editor.commit();
               }

                // Runs after the try/catch whether or not the store opened, so the prompt closes
                // in both cases.
                onBackPressed();
           }
       });

        imgNoValorar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

       // The botonsalir container is a third way out, with no preference change.
       pantallaSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             onBackPressed();

            }
        });

    }
}
