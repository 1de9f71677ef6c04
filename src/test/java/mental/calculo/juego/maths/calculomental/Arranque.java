/*
 * Drives MainActivity through create, start and resume with Robolectric, prints the operation,
 * answers and score, clicks the button showing the correct result and prints the screen again. It
 * has no assertions, so it passes whatever the game shows.
 */
package mental.calculo.juego.maths.calculomental;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Arranca la aplicación bajo Robolectric: abre MainActivity, muestra la operación y pulsa la
 * respuesta correcta. Fuera de la ejecución de tests; ver README.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void jugar() {
        MainActivity juego = Robolectric.buildActivity(MainActivity.class).setup().get();
        mostrar(juego);
        String correcto = Integer.toString(juego.niveles.resultadoCorrecto);
        // Only the first matching button is clicked; if none matches, nothing is pressed and both
        // printouts show the same operation.
        for (int i = 0; i < juego.botones.length; i++) {
            if (correcto.equals(juego.botones[i].getText().toString())) {
                System.out.println("Pulso el botón " + (i + 1) + ": " + correcto);
                juego.botones[i].performClick();
                break;
            }
        }
        mostrar(juego);
    }

    private static void mostrar(MainActivity juego) {
        // Line breaks in the operation are replaced so it prints on one line.
        System.out.println("Operación: " + juego.txtOperacion.getText().toString().replace('\n', ' '));
        System.out.println("Respuestas: " + juego.botones[0].getText() + " | " + juego.botones[1].getText()
                + " | " + juego.botones[2].getText());
        System.out.println(juego.txtPuntos.getText() + "   " + juego.txtNivel.getText());
    }
}
