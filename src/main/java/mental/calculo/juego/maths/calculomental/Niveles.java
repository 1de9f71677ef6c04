/*
 * Generates arithmetic questions from a running score. The score sets a level, and score and level
 * bound the random operands of an addition, subtraction or multiplication. nuevaOperacion drives a
 * round: it adds points for a correct answer, recomputes the level, picks one operation, places
 * the correct result and two wrong results on three button texts in random order, and builds the
 * question text. The operation methods hand their output on through fields: numero1, numero2,
 * resultadoCorrecto, both wrong results and signo are then read by nuevaOperacion and getTextNrs.
 * Every random value comes from DameAleatorio.
 */
package mental.calculo.juego.maths.calculomental;

import java.security.SecureRandom;
import java.util.Date;

public class  Niveles
{
    String txt;
    String txtBoton1;
    String txtBoton2;
    String txtBoton3;

    int nivel;
    int puntos;

    int resultadoCorrecto;
    int numero1;
    int numero2;
    int resultadoErroneo1;
    int resultadoErroneo2;
    String signo;


    /**
     * Level is 1 below 1000 points and puntos/1000 otherwise, so 1000 to 1999 points also give
     * level 1 and 2500 gives level 2.
     */
    public void setNivel()
    {

        if(puntos < 1000)
        {
            nivel = 1;
        }
        else
        {
            nivel = (puntos / 1000);
        }
    }

    /**
     * Keeps nivel in step with the new score; nuevaOperacion relies on this before drawing
     * operands.
     */
    public void setPuntos(int Puntuacion)
    {
        puntos = Puntuacion;
        setNivel();


    }

    /**
     * The score picks the upper bound of the first factor: 10, rising to 100, 1000 and 10000 once
     * it passes 100000, 10 million and 100 million. The second factor is bounded by the level.
     */
    public void Multiplicacion()
    {
        if (puntos > 100000000)
        {
            numero1 = 10000;
        }
        else
        {
            if (puntos > 10000000)
            {
                numero1 = 1000;
            }
            else
            {
                if (puntos > 100000)
                {
                    numero1 = 100;
                }
                else
                {
                    numero1 = 10;
                }

            }
        }

        numero2 = nivel;

        imprimeInformacion();
        // DameAleatorio(n)+1 gives 1..n, and a 1 is raised to 2, so each factor is at least 2. At
        // level 1, numero2 is therefore always 2.
        numero1 = DameAleatorio(numero1) + 1;
        if (numero1 == 1)
        {
            numero1 = 2;

        }
        numero2 = DameAleatorio(numero2) + 1;
        if (numero2 == 1)
        {
            numero2 = 2;

        }
        imprimeInformacion();
        resultadoCorrecto = numero1 * numero2;
//-------------------------------------------------
        int nroDigitos = getNroDigitos(resultadoCorrecto);

        // intervalo is 10 to the power of (digits - 1): a result of 56 has 2 digits and gives 10,
        // and 350 gives 100. The wrong answers are drawn around the result from this width.
        int intervalo = 1;

        if(nroDigitos > 1)
        {
            for(int i = 1; i < nroDigitos; i++)
            {
                intervalo = intervalo * 10;
            }
        }
        int intervaloInferior;
        int intervaloSuperior;

        if(intervalo == 1)
        {
            // Single-digit results use a width below 3 instead. For result 6 with draws 2 and 0,
            // the lower bound is 5 and the upper 7.
            intervaloInferior = resultadoCorrecto - DameAleatorio(3) + 1;
            intervaloSuperior = resultadoCorrecto + DameAleatorio(3) + 1;
        }
        else
        {
            intervaloInferior = resultadoCorrecto - DameAleatorio(intervalo) + 1;
            intervaloSuperior = resultadoCorrecto + DameAleatorio(intervalo) + 1;
        }
//------------------------------------------

        resultadoErroneo1 = resultadoCorrecto;
        // Redraws until the value differs from the correct result. With bounds 5 and 7, each draw
        // is 5 plus 0..12, so 5..17.
        while(resultadoCorrecto == resultadoErroneo1)
        {
            resultadoErroneo1 = intervaloInferior + DameAleatorio(intervaloInferior + intervaloSuperior + 1) ;
        }

        resultadoErroneo2 = resultadoCorrecto;
        while(resultadoCorrecto == resultadoErroneo2) {
            resultadoErroneo2 = intervaloInferior + DameAleatorio(intervaloInferior + intervaloSuperior + 1) ;
        }

        signo = "x";

    }

    /**
     * Same scheme as Multiplicacion, except that the second addend ranges over 1..nivel+1, neither
     * operand is raised from 1, and single-digit sums use a width below 2.
     */
    public void Suma()
    {
        if (puntos > 100000000)
        {
            numero1 = 10000;
        }
        else
        {
            if (puntos > 10000000)
            {
                numero1 = 1000;
            }
            else
            {
                if (puntos > 100000)
                {
                    numero1 = 100;
                }
                else
                {
                    numero1 = 10;
                }

            }
        }

        numero2 = nivel + 1;

        numero1 = DameAleatorio(numero1) + 1;
        numero2 = DameAleatorio(numero2) + 1;
        // At level 1 with draws 4 and 1, numero1 is 5, numero2 is 2 and the result is 7.
        resultadoCorrecto = numero1 + numero2;

       int nroDigitos = getNroDigitos(resultadoCorrecto);

        int intervalo = 1;

        if(nroDigitos > 1)
        {
            for(int i = 1; i < nroDigitos; i++)
            {
                intervalo = intervalo * 10;
            }
        }


        int intervaloInferior;
        int intervaloSuperior;

        if(intervalo == 1)
        {
            intervaloInferior = resultadoCorrecto - DameAleatorio(2) + 1;
            intervaloSuperior = resultadoCorrecto + DameAleatorio(2) + 1;
        }
        else
        {
            intervaloInferior = resultadoCorrecto - DameAleatorio(intervalo) + 1;
            intervaloSuperior = resultadoCorrecto + DameAleatorio(intervalo) + 1;
        }




        resultadoErroneo1 = resultadoCorrecto;
        while(resultadoCorrecto == resultadoErroneo1)
        {
            resultadoErroneo1 = intervaloInferior + DameAleatorio(intervaloInferior + intervaloSuperior + 1) ;
        }

        resultadoErroneo2 = resultadoCorrecto;
        while(resultadoCorrecto == resultadoErroneo2) {
            resultadoErroneo2 = intervaloInferior + DameAleatorio(intervaloInferior + intervaloSuperior + 1) ;
        }

        signo = "+";
    }

    /**
     * The score sets the bound for the minuend. The subtrahend is then drawn from 1..numero1, so
     * the difference ranges from 0 to numero1 - 1 and is never negative.
     */
    public void Resta()
    {

        if (puntos > 100000000)
        {
            numero1 = 10000;
        }
        else
        {
            if (puntos > 10000000)
            {
                numero1 = 1000;
            }
            else
            {
                if (puntos > 100000)
                {
                    numero1 = 100;
                }
                else
                {
                    numero1 = 10;
                }

            }
        }


            numero2 = nivel;

            numero1 = DameAleatorio(numero1) + 1;
            numero2 = DameAleatorio(numero1) + 1;
            resultadoCorrecto = numero1 - numero2;




        // Seeded with the correct result so the redraw loop below runs at least once.
        resultadoErroneo1 = resultadoCorrecto;


        // getNroDigitos returns 0 for a difference of 0, which leaves intervalo at 1 and takes the
        // narrow branch.
        int nroDigitos = getNroDigitos(resultadoCorrecto);

        int intervalo = 1;

        if(nroDigitos > 1)
        {
            for(int i = 1; i < nroDigitos; i++)
            {
                intervalo = intervalo * 10;
            }
        }

        int intervaloInferior;
        int intervaloSuperior;

        if(intervalo == 1)
        {
            intervaloInferior = resultadoCorrecto - DameAleatorio(2) + 1;
            intervaloSuperior = resultadoCorrecto + DameAleatorio(2) + 1;
        }
        else
        {
            intervaloInferior = resultadoCorrecto - DameAleatorio(intervalo) + 1;
            intervaloSuperior = resultadoCorrecto + DameAleatorio(intervalo) + 1;
        }

        while(resultadoCorrecto == resultadoErroneo1)
        {
            resultadoErroneo1 = intervaloInferior + DameAleatorio(intervaloInferior + intervaloSuperior + 1) ;
        }

        resultadoErroneo2 = resultadoCorrecto;
        while(resultadoCorrecto == resultadoErroneo2) {
            resultadoErroneo2 = intervaloInferior + DameAleatorio(intervaloInferior + intervaloSuperior + 1) ;
        }

        signo = "-";
    }

    /**
     * Returns a value in 0..Indice-1. SecureRandom.nextInt throws IllegalArgumentException when
     * Indice is not positive.
     */
    public int DameAleatorio(int Indice)
    {
        SecureRandom r = new SecureRandom();
        Long t = new Date().getTime();
        // The three clock readings, taken about 1 ms apart, are summed and passed to setSeed
        // before drawing. Each call blocks for at least 2 ms, and one question makes many calls.
        dormir(1);
        Long y = new Date().getTime();
        dormir(1);
        Long u = new Date().getTime();




        r.setSeed(t+y+u );
        return r.nextInt(Indice);
    }

    public void dormir(int i)
    {
        try
        {
            Thread.sleep(i);
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Counts each operand's digits, treating 0 as one digit. When the two counts add up to exactly
     * six, as in 123 x 456, the question is split over three lines; otherwise it stays on one
     * line, like 12+7.
     */
    public void getTextNrs()
    {
        int auxN1 = numero1;
        int auxN2 = numero2;
        int contador1 = 0;
        int contador2 = 0;
        while(auxN1 > 0)
        {
            auxN1 = auxN1 / 10;
            contador1 = contador1 + 1;
        }
        if (contador1 == 0)
        {
            contador1 = 1;
        }
        while(auxN2 > 0)
        {
            auxN2 = auxN2 / 10;
            contador2 = contador2 + 1;
        }
        if (contador2 == 0)
        {
            contador2 = 1;
        }
        if ((contador1 + contador2) == 6)
        {
            txt = numero1 + "\n" + signo + "\n" + numero2;
        }
        else
        {
            txt = numero1 + signo + numero2;
        }


    }

    public void imprimeInformacion()
    {
        System.out.println ("Nivel: " + nivel);
        System.out.println ("Puntuacion: " + puntos);
        System.out.println ("Resultado: " + resultadoCorrecto);
        System.out.println ("Operador 1: " + numero1);
        System.out.println ("Operador 2: " + numero2);

    }

    public void nuevaOperacion(boolean acerto)
    {
        if( acerto )
        {
            // The added points reduce to the correct result plus 200 (2r - 2r/2 = r), so an answer
            // of 56 earns 256. The previous question's result is used because the new one is not
            // drawn yet.
            puntos = puntos + ((resultadoCorrecto  * 2) - (resultadoCorrecto  * 2) / 2) + 200;

        }

        setPuntos(puntos);

        // 0 selects Suma, 1 Resta, and 2 falls through to Multiplicacion.
        int operacion = DameAleatorio(3);

        switch (operacion)
        {
            case 0:
                Suma();break;
            case 1:
                Resta();break;
            default:
                Multiplicacion();break;
        }

        // The first draw chooses which value goes on the first button, and a coin flip orders the
        // other two, giving six possible layouts.
        int nAleatorio = DameAleatorio(3);
        if(nAleatorio == 0 )
        {
            txtBoton1 = Integer.toString(resultadoCorrecto);

            if (DameAleatorio(2) == 0 )
            {
                txtBoton2 = Integer.toString(resultadoErroneo1);
                txtBoton3 = Integer.toString(resultadoErroneo2);
            }
            else
            {
                txtBoton2 = Integer.toString(resultadoErroneo2);
                txtBoton3 = Integer.toString(resultadoErroneo1);
            }
        }
        else
        {
            if (nAleatorio == 1 )
            {
                txtBoton1 = Integer.toString(resultadoErroneo1);
                if (DameAleatorio(2) == 0 )
                {
                    txtBoton2 = Integer.toString(resultadoCorrecto);
                    txtBoton3 = Integer.toString(resultadoErroneo2);
                }
                else
                {
                    txtBoton2 = Integer.toString(resultadoErroneo2);
                    txtBoton3 = Integer.toString(resultadoCorrecto);
                }
            }
            else
            {
                if (nAleatorio == 2 )
                {
                    txtBoton1 = Integer.toString(resultadoErroneo2);
                    if (DameAleatorio(2) == 0 )
                    {
                        txtBoton2 = Integer.toString(resultadoErroneo1);
                        txtBoton3 = Integer.toString(resultadoCorrecto);
                    }
                    else
                    {
                        txtBoton2 = Integer.toString(resultadoCorrecto);
                        txtBoton3 = Integer.toString(resultadoErroneo1);
                    }
                }
            }
        }

        // Built last because it reads signo and the operands set by the chosen operation.
        getTextNrs();

    }
    /**
     * Counts decimal digits by repeated division by 10. It returns 0 for 0 and for any negative n,
     * since the loop never runs.
     */
    public int getNroDigitos(int n )
    {

        int contador = 0;
        while(n > 0)
        {
            n = n / 10;
            contador = contador + 1;
        }

        return contador;
    }

}
