/*
 * Checks the rating screen NewMessage. Choosing to rate stores "valoracion", opens a view intent
 * for the store page of this package and closes the screen. The two other exits only close it, and
 * no rating is stored.
 */
package mental.calculo.juego.maths.calculomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    @Test
    public void valorarGuardaLaValoracionAbreLaTiendaYCierra() {
        // Gives the shadow media player a 60-second duration so the opening sound can be seen
        // playing.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewMessage pantalla = Robolectric.buildActivity(NewMessage.class).setup().get();
        assertEquals(R.raw.musica1, shadowOf(pantalla.sonido.Cuadro).getSourceResId());
        assertTrue(pantalla.sonido.Cuadro.isPlaying());

        pantalla.findViewById(R.id.imageView23).performClick();
        assertTrue(prefs.getBoolean("valoracion", false));
        Intent tienda = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        // The store link must carry the app's package name as its id query parameter.
        assertEquals("mental.calculo.juego.maths.calculomental", tienda.getData().getQueryParameter("id"));
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void ahoraNoYLaPantallaCierranSinValorar() {
        // A fresh activity is built for each view, so one closing screen cannot affect the next
        // check.
        for (int vista : new int[] {R.id.imageView24, R.id.botonsalir}) {
            NewMessage pantalla = Robolectric.buildActivity(NewMessage.class).setup().get();
            pantalla.findViewById(vista).performClick();
            assertTrue(pantalla.isFinishing());
            assertNull(shadowOf(pantalla).getNextStartedActivity());
        }
        // After both exits, "valoracion" must still be absent, not merely false.
        assertFalse(prefs.contains("valoracion"));
    }
}
