/*
 * Checks MainActivity under Robolectric against the preferences file it writes. The tests cover
 * the score after a wrong and a right answer, the daily reminder through AlarmService and its
 * notification, the rating prompt on later launches, the sound for each answer and with sound off,
 * and toasts for broadcast messages. Two helpers serve the tests: abrir builds a fully started
 * activity and pulsar presses a right or wrong answer.
 */
package mental.calculo.juego.maths.calculomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    /**
     * setup runs onCreate through onResume, so the reminder, the rating check and the first
     * operation are all in place when this returns.
     */
    private MainActivity abrir() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the first button whose match with the correct result equals correcta; with correcta
     * false that is the first wrong answer, and if no button qualifies it returns without
     * clicking.
     */
    private void pulsar(MainActivity juego, boolean correcta) {
        String correcto = Integer.toString(juego.niveles.resultadoCorrecto);
        for (Button boton : juego.botones) {
            if (correcto.equals(boton.getText().toString()) == correcta) {
                boton.performClick();
                return;
            }
        }
    }

    @Test
    public void unAciertoSumaPuntosYMuestraOtraOperacionYUnFalloNo() {
        MainActivity juego = abrir();
        assertEquals(juego.niveles.txt, juego.txtOperacion.getText().toString());
        assertEquals("Puntos: 0", juego.txtPuntos.getText().toString());

        pulsar(juego, false);
        assertEquals(0, juego.niveles.puntos);

        // Read before the click, because a hit replaces the operation and resultadoCorrecto. A
        // result of 9 should give 209 points.
        int resultado = juego.niveles.resultadoCorrecto;
        pulsar(juego, true);
        assertEquals(resultado + 200, juego.niveles.puntos);
        assertEquals("Puntos: " + (resultado + 200), juego.txtPuntos.getText().toString());
        assertEquals("Nivel: " + juego.niveles.nivel, juego.txtNivel.getText().toString());
        assertEquals(juego.niveles.txt, juego.txtOperacion.getText().toString());
        assertEquals(juego.niveles.txtBoton1, juego.botones[0].getText().toString());
        assertEquals(juego.niveles.txtBoton2, juego.botones[1].getText().toString());
        assertEquals(juego.niveles.txtBoton3, juego.botones[2].getText().toString());
    }

    @Test
    public void programaUnDiaDespuesAlarmServiceQuePublicaLaNotificacion() {
        abrir();
        ShadowAlarmManager.ScheduledAlarm alarma =
                shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The expected trigger is built from the time the activity stored, so the test does not
        // depend on the clock.
        assertEquals(prefs.getLong(AlarmService.ULTIMAVEZ, 0) + AlarmManager.INTERVAL_DAY, alarma.getTriggerAtMs());
        Intent intent = shadowOf(alarma.operation).getSavedIntent();
        assertTrue(shadowOf(alarma.operation).isServiceIntent());
        assertEquals(AlarmService.class.getName(), intent.getComponent().getClassName());

        // Runs AlarmService right away with the scheduled intent instead of waiting a day.
        Robolectric.buildIntentService(AlarmService.class, intent).create().handleIntent();
        Notification notificacion =
                shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        List<String> textos = Arrays.asList(context.getString(R.string.incita1), context.getString(R.string.incita2),
                context.getString(R.string.incita3), context.getString(R.string.agiliza_tu_mente));
        assertTrue(textos.contains(notificacion.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        assertEquals(context.getString(R.string.app_name),
                notificacion.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notificacion.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pideValorarDesdeElSegundoArranqueHastaQueValore() {
        // Each abrir builds a new activity over the same preferences: the first finds no
        // ULTIMAVEZ, and the second finds the one the first wrote.
        assertNull(shadowOf(abrir()).getNextStartedActivity());
        assertEquals(NewMessage.class.getName(),
                shadowOf(abrir()).getNextStartedActivity().getComponent().getClassName());
        prefs.edit().putBoolean("valoracion", true).commit();
        assertNull(shadowOf(abrir()).getNextStartedActivity());
    }

    @Test
    public void suenaSegunLaRespuestaYNadaConElSonidoApagado() {
        // A 60-second media duration lets the shadow players prepare and report that they are
        // playing.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity juego = abrir();
        pulsar(juego, true);
        assertEquals(R.raw.correcto, shadowOf(juego.sonido.Boton).getSourceResId());
        assertTrue(juego.sonido.Boton.isPlaying());
        pulsar(juego, false);
        assertEquals(R.raw.musica4, shadowOf(juego.sonido.Boton).getSourceResId());
        assertTrue(juego.sonido.Boton.isPlaying());

        // The click toggles the switch from on to off; its listener stores false and rebuilds
        // Sonidos.
        juego.findViewById(R.id.switchSonido).performClick();
        assertFalse(prefs.getBoolean("sonido", true));
        pulsar(juego, true);
        pulsar(juego, false);
        // With sound off, neither answer leaves a Boton player.
        assertNull(juego.sonido.Boton);
    }

    @Test
    public void muestraElMensajeDelServidor() {
        MainActivity juego = abrir();
        CommonUtilities.displayMessage(juego, "Nuevo reto disponible");
        // displayMessage sends a broadcast; idling the main looper delivers it to the receiver
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nuevo reto disponible", ShadowToast.getTextOfLatestToast());
    }
}
