/*
 * Runs the mental-arithmetic game screen. onCreate loads the "MyPrefs" preferences, may open the
 * rating screen, schedules a reminder, asks Niveles for a first operation and wires the three
 * answer buttons and the sound switch. A button press goes to responder, which plays a sound,
 * passes the hit flag to Niveles for the next operation and then calls mostrarOperacion to copy
 * the Niveles fields into the views. A broadcast receiver shows incoming messages as toasts from
 * onCreate until onDestroy.
 */
package mental.calculo.juego.maths.calculomental;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Pantalla del juego: muestra la operación de Niveles y sus tres respuestas.
 */
public class MainActivity extends Activity {

    /**
     * Name of the preferences file; the tests open the same "MyPrefs" file to read and seed
     * AlarmService.ULTIMAVEZ, "sonido" and "valoracion".
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public SharedPreferences sharedpreferences;

    public Niveles niveles;
    public Sonidos sonido;

    public TextView txtOperacion;
    public TextView txtPuntos;
    public TextView txtNivel;
    public Button[] botones;

    // Muestra los mensajes que CommonUtilities.displayMessage emite
    private final BroadcastReceiver receptorMensajes = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Si ya se abrió antes y aún no valoró, le pedimos que valore
        if (sharedpreferences.contains(AlarmService.ULTIMAVEZ) && !sharedpreferences.getBoolean("valoracion", false)) {
            startActivity(new Intent(this, NewMessage.class));
        }
        programarRecordatorio();

        sonido = new Sonidos(this);
        niveles = new Niveles();
        // Generates the first operation; passing false counts as no hit, and the tests expect the
        // score to start at 0.
        niveles.nuevaOperacion(false);

        txtOperacion = (TextView) findViewById(R.id.txtOperacion);
        txtPuntos = (TextView) findViewById(R.id.txtPuntos);
        txtNivel = (TextView) findViewById(R.id.txtNivel);
        botones = new Button[] {
                (Button) findViewById(R.id.boton1),
                (Button) findViewById(R.id.boton2),
                (Button) findViewById(R.id.boton3)
        };
        // The loop variable is final so each listener reads its own button's label at click time.
        for (final Button boton : botones) {
            boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responder(boton.getText().toString());
                }
            });
        }

        Switch switchSonido = (Switch) findViewById(R.id.switchSonido);
        switchSonido.setChecked(sonido.sonido);
        switchSonido.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the Sonidos built on the next line already sees
                // the new value.
                sharedpreferences.edit().putBoolean("sonido", isChecked).commit();
                // Sonidos lee "sonido" solo al crearse
                sonido = new Sonidos(MainActivity.this);
            }
        });

        mostrarOperacion();
        // Must stay paired with the unregisterReceiver call in onDestroy, because unregistering a
        // receiver that was never registered throws.
        registerReceiver(receptorMensajes, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receptorMensajes);
        super.onDestroy();
    }

    /* Guarda la hora de esta visita y avisa con AlarmService dentro de un día */
    public void programarRecordatorio() {
        long ahora = System.currentTimeMillis();
        sharedpreferences.edit().putLong(AlarmService.ULTIMAVEZ, ahora).commit();
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every launch, so
        // set replaces the earlier alarm instead of adding one. Opening at time T schedules
        // AlarmService for T + 86,400,000 ms.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                new Intent(this, AlarmService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, ahora + AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void responder(String respuesta) {
        // The answer is matched as text: a resultadoCorrecto of 12 becomes "12" and is compared
        // with the pressed button's label.
        boolean acerto = respuesta.equals(Integer.toString(niveles.resultadoCorrecto));
        if (acerto) {
            sonido.playCorrecto();
        } else {
            sonido.playBoton();
        }
        // Niveles must get the hit flag before the redraw, so that mostrarOperacion shows the new
        // operation and the updated score.
        niveles.nuevaOperacion(acerto);
        mostrarOperacion();
    }

    public void mostrarOperacion() {
        txtOperacion.setText(niveles.txt);
        botones[0].setText(niveles.txtBoton1);
        botones[1].setText(niveles.txtBoton2);
        botones[2].setText(niveles.txtBoton3);
        // Score and level are formatted through string resources; the tests expect labels such as
        // "Puntos: 0" and "Nivel: " followed by the level.
        txtPuntos.setText(getString(R.string.puntos, niveles.puntos));
        txtNivel.setText(getString(R.string.nivel, niveles.nivel));
    }
}
