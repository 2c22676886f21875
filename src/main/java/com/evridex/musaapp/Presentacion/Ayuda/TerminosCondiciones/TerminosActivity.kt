/*
 * Shows a fixed legal-terms text on one screen and closes the screen when the back icon in its top
 * bar is tapped. The activity inflates its layout in onCreate and then calls inicializar, which
 * looks up three views: it hides one icon, registers the activity itself as click listener on the
 * back icon, and puts the long text into the text view. onClick then receives taps from the
 * registered icon and dispatches on the view id. No fields are kept, so views are looked up again
 * on each creation. Layout inflation must come before inicializar.
 */
package com.evridex.musaapp.Presentacion.Ayuda.TerminosCondiciones

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evridex.musaapp.Base.BaseActivity
import com.evridex.musaapp.R

/**
 * Implementing View.OnClickListener on the activity itself lets inicializar pass this to
 * setOnClickListener instead of creating a listener object. Every view registered that way reaches
 * the single onClick, which tells them apart by id. The class has no fields, so it holds no state
 * between lifecycle calls. All it shows comes from the layout plus the text assigned in
 * inicializar.
 */
class TerminosActivity : BaseActivity(), View.OnClickListener {
    /**
     * Runs each time the system creates the activity, including after a configuration change such
     * as rotation. Because inicializar rebuilds the whole screen from constants on each call,
     * nothing has to be written to or read from savedInstanceState. The bundle is only passed on
     * to the superclass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass call has to come first; Android throws SuperNotCalledException for an
        // Activity whose onCreate does not reach the framework implementation. Any setup
        // BaseActivity performs therefore finishes before this class touches its views.
        super.onCreate(savedInstanceState)
        // Inflates the screen. Every id that inicializar looks up must exist in this layout.
        // Otherwise findViewById returns null, and the next call on that view (visibility,
        // setOnClickListener or text) throws NullPointerException.
        setContentView(R.layout.activity_terminos)
        // Called only after setContentView. A lookup made before the layout is inflated finds no
        // views at all.
        inicializar()
    }

    /**
     * Wires the inflated views. Calling it again leaves the screen in the same state: the icon
     * stays hidden and the same text is set again. setOnClickListener replaces any earlier
     * listener on a view, so repeated calls never make one tap trigger onClick twice. It assumes
     * setContentView with activity_terminos has already run.
     */
    fun inicializar() {
        // This icon is looked up only so it can be hidden. Nothing else in the class reads it or
        // listens to it.
        val ivVan = findViewById<ImageView>(R.id.iv_van_barra_superior_atras)
        // GONE takes the icon out of layout measurement, so it occupies no space in the top bar.
        // INVISIBLE would hide it but keep its slot, which would leave a gap.
        ivVan.visibility = View.GONE
        // Makes the activity the listener for the back icon, which is the only view this class
        // registers. Taps on it arrive in onClick below with this icon's id, and that id selects
        // the finish branch.
        findViewById<ImageView>(R.id.iv_atras_barra_superior_atras).setOnClickListener(this)

        // Kept as a local variable rather than a field, so no reference to the view outlives this
        // call. The text is set once here and never changed later.
        val descripcionTerminos = findViewById<TextView>(R.id.descripcion_terminos)

        // Builds the whole text by joining string literals with "+" and assigns the result in one
        // step, replacing any text the layout set. "\n" breaks lines: an entry such as
        // "1.\tObjeto\n" followed by "\n" puts a heading on its own line with an empty line after
        // it. "\t" separates a clause number such as "4.2.1." from its wording. Because the text
        // is a literal in code and not a string resource, it shows unchanged in every device
        // language, and changing it means editing this expression.
        descripcionTerminos.text ="POR FAVOR LEA ESTOS TERMINOS Y CONDICIONES DETENIDAMENTE ANTES DE ACCEDER O USAR LOS SERVICIOS DE SONARA DIGITAL LTDA\n" +
                "1.\tObjeto\n" +
                "\n" +
                "Gracias por elegir a SONARA DIGITAL LTDA (En adelante SONARA). En los presentes Términos y Condiciones se regula el acceso o uso que tú puedas hacer como persona desde cualquier país del mundo de las APP, Páginas Web y/o Landing Page, contenidos productos y Servicios, en adelante los “Servicios” puestos a su disposición por SONARA sociedad constituida en Bogotá D.C., Colombia identificada con el número de identificación 900.000.000-0 con domicilio en la calle 10 20 30 apartamento 100 Bogotá D.C., Colombia en adelante SONARA\n" +
                "\n" +
                "Al registrarte y/o accesar al uso de cualquiera de los Servicios de SONARA, incluyendo todas las características y funcionalidades asociadas, APP, Páginas Web, Landing Page e interfaces de usuario, así como todo el contenido y aplicaciones de software asociadas con nuestros Servicios estás celebrando un contrato vinculante con SONARA. Estos Términos y Condiciones sustituyen expresamente Los acuerdos o compromisos previos con usted. SONARA podrá poner fin de inmediato a estos Términos y Condiciones o cualquiera de los Servicios prestados a usted, o en general, dejar de ofrecer o denegar el acceso a los Servicios o cualquier parte de ellos, en cualquier momento y por cualquier motivo.\n" +
                "\n" +
                "Al utilizar y o acceder a la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, la dirección de SONARA, se considera que tú, de ahora en adelante “Usuario” estás obligado a cumplir. \n" +
                "\n" +
                "1.1.\tLos presentes Términos y Condiciones, \n" +
                "1.2.\tNuestra Política de Tratamiento de Datos Personales y \n" +
                "1.3.\tNuestra política de cookies. Se entiende que el Usuario ha aceptado y comprendido todos los Términos y Condiciones desde el momento en el que ingresa y se registra en SONARA. \n" +
                "\n" +
                "Si decides no aceptar los Términos y Condiciones no ingreses a la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA. \n" +
                "\n" +
                "2.\tLos Servicios \n" +
                "\n" +
                "Los Servicios constituyen una plataforma de tecnología que permite a los Usuarios de la APP, Página Web, Landing Page, y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, proporcionadas como parte de los Servicios, organizar y planear el Servicio Musical y/o Artístico con terceros proveedores independientes de dichos Servicios, incluidos terceros prestadores particulares independientes de Servicios Musicales y/o Artísticos independientes conforme a un acuerdo con afiliados de SONARA (“Terceros proveedores”). A no ser que SONARA lo acepté mediante un contrato separado por escrito contigo, los Servicios se ponen a disposición sólo para su uso personal, no comercial. Tú reconoces que SONARA no presta servicios Musicales y/o Artísticos de ningún tipo o de logística y que no funciona como una empresa de Servicios Musicales y que dichos Servicios de Música o logística se prestan por terceros prestadores particulares independientes que no están empleados por SONARA ni por ninguno de sus afiliados \n" +
                "\n" +
                "\n" +
                "3.\tLicencia de acceso y uso \n" +
                "\n" +
                "Sujeto al cumplimiento de los presentes Términos y Condiciones, SONARA te otorga una licencia limitada, no exclusiva, no sublicenciable, revocable no transferible para: \n" +
                "\n" +
                "3.1.\tEl acceso y uso de las aplicaciones en su dispositivo personal sólo en relación con su uso de los Servicios y \n" +
                "3.2.\tEl acceso y uso de cualquier contenido, información y material relacionado que pueda ponerse a disposición a través de los Servicios en cada caso sólo para uso personal, no-comercial. \n" +
                "\n" +
                "SONARA y sus licenciantes se reservan cualquier derecho que no haya sido expresamente otorgado en los presentes Términos y Condiciones\n" +
                "\n" +
                "4.\tAcceso y uso \n" +
                "\n" +
                "SONARA establece y define las condiciones de acceso, restricciones y exoneración de responsabilidades acorde a lo expuesto en los siguientes numerales, que el Usuario con el acceso a la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, declara entender y aceptar.\n" +
                "\n" +
                "4.1.\tEl acceso a la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, estará limitado a: \n" +
                "\n" +
                "4.1.1.\tCumplir con los requisitos de edad del país donde se utilice, que para el caso Colombiano se otorga a mayores de dieciocho (18) años. \n" +
                "4.1.2.\tTener la capacidad para celebrar un contrato vinculante con SONARA y no estar impedido para hacerlo bajo cualquier legislación aplicable. \n" +
                "\n" +
                "4.2.\tDe otra parte el Usuario no podrá: \n" +
                "\n" +
                "4.2.1.\tAutorizar a terceros a utilizar su cuenta, ni permitir a personas que no cumplan el requisito de edad (para el caso Colombiano menores de dieciocho (18) años), el acceso a la APP a través de su cuenta. \n" +
                "4.2.2.\tPermitir que personas que no cumplan el requisito de edad (para el caso Colombiano menores de dieciocho (18) años), contraten Servicios Musicales y/o Artísticos de terceros. \n" +
                "4.2.3.\tProporcionar su contraseña a cualquier otra persona o usar el nombre de usuario y la contraseña de otra persona. \n" +
                "4.2.4.\tHacer un uso no autorizado o fraudulento de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA; \n" +
                "4.2.5.\tAcceder o intentar acceder a recursos restringidos de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA;\n" +
                "4.2.6.\tUtilizar la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, con fines o efectos ilícitos, ilegales, contrarios a lo establecido en los presentes Términos y Condiciones, lesivos de los derechos e intereses de terceros o que de cualquier forma puedan dañar inutilizar sobrecargar o impedir la normal utilización o disfrute de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA; \n" +
                "4.2.7.\tProvocar daños en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, o en los sistemas de sus proveedores o de terceros; \n" +
                "4.2.8.\tIntroducir o difundir virus informáticos o algún otro sistema físico o lógico que sean susceptibles de provocar daños en los sistemas de SONARA, de sus proveedores o de terceros; \n" +
                "4.2.9.\tIntentar acceder, utilizar y o manipular los datos de SONARA, a terceros proveedores y otros Usuarios;\n" +
                "4.2.10.\tReproducir, copiar, distribuir, extraer, grabar, transferir, interpretar o mostrar al público, transmitir o poner a disposición del público, transformar o modificar cualquier parte de los Servicios de SONARA, permitir el acceso a terceros a través de cualquier modalidad de comunicación pública, a menos que se cuente con la autorización del titular de los correspondientes derechos o ello esté legalmente permitido; \n" +
                "4.2.11.\tUsar el servicio de SONARA para importar o copiar cualquier archivo local sobre el que no tengas el derecho legal para importar o copiar de esta manera; \n" +
                "4.2.12.\tObtener o intentar obtener los contenidos empleando para ello medios o procedimientos distintos de los que, según los casos, se hayan puesto a su disposición a este efecto. \n" +
                "4.2.13.\tUtilizar el Servicio y el Contenido de SONARA para usos de comercialización y/o no personales. \n" +
                "4.2.14.\tEliminar o alterar cualquier derecho de autor, marca registrada u otro aviso de propiedad intelectual contenido en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA. (incluso con el fin de ocultar o cambiar cualquier indicación de la titularidad o la fuente de cualquier Contenido). \n" +
                "4.2.15.\tEvitar o bloquear anuncios en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, o crear o distribuir herramientas diseñadas para bloquear anuncios de estos servicios ofrecidos a través de SONARA.\n" +
                "\n" +
                "4.3.\tEl Usuario únicamente podrá acceder a la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, a través de los medios autorizados. \n" +
                "4.4.\tSONARA no será responsable en caso de que el Usuario no disponga de un dispositivo compatible o haya descargado una versión de la APP incompatible con su dispositivo\n" +
                "4.5.\tEl Usuario reconoce y acepta que el acceso y uso de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, es libre, conscientemente y bajo su exclusiva responsabilidad.\n" +
                "4.6.\tSONARA no será en ningún caso responsable del uso que el Usuario y/o terceros pudieran hacer de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, ni de los daños y perjuicios que pudiera derivarse del mismo. \n" +
                "4.7.\tEl Usuario se compromete a hacer un uso adecuado y lícito de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, de conformidad con la legislación aplicable y los presentes Términos y Condiciones. \n" +
                "\n" +
                "5.\tPortafolio de Servicio\n" +
                "\n" +
                "SONARA te podrá suministrar un portafolio de servicios y una lista de opciones de terceros Músicos y/o Artistas que definirán su disponibilidad de servicio de manera libre y autónoma, cuando solicites un servicio en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA. Ciertas opciones podrán ser proporcionadas de forma gratuita. Otras opciones requieren pago antes de poder acceder a ellas. SONARA también podrá ofrecer planes promocionales, membresías o servicios especiales, incluidas ofertas de productos y servicios de terceros Músicos y/o Artistas. Se entiende y acepta por parte del Usuario  que SONARA no es responsable de los productos y servicios proporcionados por dichos terceros. Nos reservamos el derecho de modificar, rescindir o de otra manera enmendar nuestros planes de servicio y ofertas promocionales ofrecidos en cualquier momento de conformidad con estos Términos.\n" +
                "\n" +
                "Si compraste un servicio, recibiste un código, tarjeta de regalo, oferta de prepago u otra oferta proporcionada o vendida por o en nombre de SONARA, es posible que los términos y condiciones separados que se te presentaron, junto con el Código, también apliquen para tu acceso al Servicio y en tal caso aceptas cumplir con dichos términos y condiciones. \n" +
                "\n" +
                "También podrás comprar y/o pagar un Servicio a través de un tercero. En tales casos, es posible que los términos y condiciones separados con dicho tercero, además de los Convenios, apliquen para tu acceso al Servicio.\n" +
                "\n" +
                "6.\tPruebas\n" +
                "\n" +
                "Periódicamente SONARA u otros en su nombre podremos ofrecer pruebas de Servicio, por un período específico sin pago o a una tarifa reducida (una “Prueba”). SONARA puede determinar tu elegibilidad para una Prueba, y retirar o modificar una Prueba en cualquier momento sin notificación previa y sin responsabilidad alguna, en la medida permitida por la ley aplicable.\n" +
                "\n" +
                "7.\tPagos y Cancelaciones\n" +
                "\n" +
                "SONARA puede cambiar las listas de precios de los Terceros Músicos y/o Artistas que ofertan sus servicios a través de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, por servicios aún no pagados y/o prestados y te comunicará cualquier cambio en los precios por adelantado y, si corresponde, te informará cómo aceptar esos cambios posterior a la fecha del cambio de precio. Sujeto a la ley aplicable, aceptas el nuevo precio al continuar con la solicitud de Servicio realizado a través de  la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, después de que se te informe el cambio de precio del Servicio solicitado. Si no estás de acuerdo con un cambio de precio, tienes derecho a rechazar el cambio, anulando la Solicitud de Servicio dentro de los diez (10) minutos posteriores al informe de cambio de precio.\n" +
                "\n" +
                "Si solicitas un servicio a través de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, puedes cambiar de opinión por cualquier razón o sin ella y recibir un reembolso total de los valores pagados, si informas dentro de los diez (10) minutos posteriores a la respectiva solicitud del servicio (“Periodo de Preparación”) de acuerdo con lo siguiente:\n" +
                "\n" +
                "Si te registras para una Prueba, aceptas que el “Período de Preparación” por la cual recibes la Prueba finaliza a los diez (10) minutos después de que comiences la Prueba. Si no cancelas el Servicios solicitado antes de los diez (10) minutos mencionados, pierdes tu derecho de desistimiento y autorizas a SONARA a cobrarte automáticamente el precio acordado por el Servicios prestado.\n" +
                "\n" +
                "Si compras un Servicio sin Prueba a alguno de los terceros Músicos y/o Artistas que aparecen registrados en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, autorizas a SONARA a cobrarte automáticamente el valor del Servicio solicitado, aceptando que el “Período de Preparación” está disponible durante los diez (10) minutos posteriores a tu compra.\n" +
                "\n" +
                "Si compraste un servicio a los terceros Músicos y/o Artistas a través de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA y cancelas tu solicitud después de que finalice el “Periodo de Preparación” (cuando corresponda), SONARA no reembolsará ninguna tarifa de Servicio hayas cancelado. Si deseas recibir un reembolso total o parcial de los valores pagados a SONARA antes de que finalice el “Periodo de Preparación”, deberás enviar la solicitud a soporte@sonara.example. Cuando SONARA procese cualquier reembolso, Lo podrá realizar utilizando el método que utilizaste para el pago, o cualquier método considerado como medio de pago en el país correspondiente a la solicitud de Servicio realizada.\n" +
                "\n" +
                "8.\tAplicaciones y Dispositivos de Terceros\n" +
                "\n" +
                "Los Servicios prestados por SONARA podrán estar integrados o podrán interactuar de otra manera con aplicaciones de terceros, sitios web y servicios (“Aplicaciones de Terceros”) y Dispositivos de terceros para poner a tu disposición el servicio de SONARA. Es posible que estas Aplicaciones y Dispositivos de terceros tengan sus propios términos y condiciones de uso y políticas de privacidad y el uso que hagas de estas aplicaciones y dispositivos de terceros se regirá y estará sujeto a dichos términos y condiciones y políticas de privacidad. \n" +
                "\n" +
                "El Usuario entiende y acepta que SONARA no respalda y no es responsable del comportamiento, características o contenido de cualquier Aplicación o Dispositivo de Terceros, ni de cualquier transacción que puedas realizar con el proveedor de dichas Aplicaciones y Dispositivos de Terceros. De igual manera SONARA no garantiza la compatibilidad o la continua compatibilidad de las Aplicaciones y Dispositivos de Terceros con los Servicios ofrecidos por SONARA.\n" +
                "\n" +
                "9.\tContenido Generado por Terceros \n" +
                "\n" +
                "Los Usuarios y/o Terceros Músicos y/o Artistas registrados en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, pueden publicar, cargar o contribuir con contenido al Servicio (que puede incluir, por ejemplo, videos, imágenes, texto, mensajes, información, títulos de listas de reproducción, descripciones y compilaciones, y/u otros tipos de contenido) (“Contenido de Terceros”). Para evitar dudas, el “Contenido de Terceros” incluye cualquier contenido publicado en la Comunidad registrada en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, así como en cualquier otra parte del Servicio de SONARA.\n" +
                "\n" +
                "En tu calidad de Usuario y/o Tercero Músicos y/o Artista registrados en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, garantizas que, con respecto a cualquier “Contenido de Terceros” que publiques en SONARA: \n" +
                "\n" +
                "9.1.\tEres el propietario o tienes el derecho de publicar dicho “Contenido de Terceros”, y \n" +
                "9.2.\tDicho “Contenido de Terceros”, o su uso por parte de SONARA, según lo previsto en estos “Términos y Condiciones” o en cualquier documento legal de SONARA, no infringe la ley aplicable o la propiedad intelectual, publicidad, personalidad u otros derechos de los demás, ni implica ninguna afiliación o respaldo tuyo o de tu “Contenido de Terceros” por parte de SONARA o cualquier Usuario, Músico, Artista, Banda, Etiqueta, Entidad o persona sin el consentimiento expreso por escrito de SONARA o dicha persona o entidad.\n" +
                "\n" +
                "SONARA puede, pero no tiene la obligación de, controlar, revisar o editar el “Contenido de Terceros”. En todos los casos, SONARA se reserva el derecho de eliminar o inhabilitar el acceso a cualquier “Contenido de Terceros” por cualquier motivo, o sin motivo alguno, incluyendo el “Contenido de Terceros” que, a exclusivo criterio de SONARA, infrinja los “Términos y Condiciones” o cualquier documento legal de SONARA. SONARA puede tomar estas medidas sin previa notificación para ti o para un tercero. La eliminación o inhabilitación del acceso al “Contenido de Terceros” se realizará a exclusivo criterio de SONARA, y no se garantiza eliminar o inhabilitar el acceso a ningún “Contenido de Terceros” específico.\n" +
                "\n" +
                "Eres es el único responsable de todo el “Contenido de Terceros” que publiques. SONARA no es responsable del “Contenido de Terceros” ni respalda ninguna opinión contenida en ningún “Contenido de Terceros”. Estás de acuerdo en que si alguien hace una reclamación contra sonara relacionada con el “Contenido de Terceros” que publicas, entonces, en la medida en que lo permita la legislación local, indemnizarás y mantendrás libre a SONARA de toda responsabilidad frente a todos los daños, pérdidas y gastos (incluyendo honorarios y costos de abogado razonables) derivados de dicha reclamación.\n" +
                "\n" +
                "10.\tDerechos que otorgas a SONARA\n" +
                "\n" +
                "Teniendo en cuenta los derechos otorgados bajo los “Términos y Condiciones” y/o cualquier documento legal de SONARA, otorgas a SONARA, el derecho de \n" +
                "\n" +
                "10.1.\tPermitir que SONARA use el procesador, el ancho de banda y el hardware de almacenamiento en tu Dispositivo para facilitar el funcionamiento de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, \n" +
                "10.2.\tProporcionarte publicidad y otra información, y \n" +
                "10.3.\tPermitir que nuestros socios comerciales hagan lo mismo. \n" +
                "\n" +
                "En ninguna parte de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, el contenido al que accedes, incluida su selección y colocación, puede verse influido por consideraciones comerciales, incluidos los convenios de SONARA con terceros. Algunos contenidos con licencia, proporcionados, creados o puestos a disposición por SONARA pueden contener publicidad como parte del contenido. La APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA pone dicho contenido a tu disposición sin modificaciones.\n" +
                "\n" +
                "Si proporcionas información, ideas o sugerencias a SONARA en relación con la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, reconoces que dicha información no es confidencial y autorizas a SONARA a utilizar dicha Información sin restricciones y sin pago. La información aquí mencionada se considera un tipo de “Contenido de Terceros”.\n" +
                "\n" +
                "En tu calidad de Usuario y/o Tercero Músico y/o Artista otorgas a SONARA una licencia no exclusiva, transferible, sub-licenciable, libre de regalías, perpetua (o, en jurisdicciones en donde esto no esté permitido, por un plazo igual a la duración de los “Términos y Condiciones” más veinte (20) años), irrevocable, mundial, totalmente pagada para usar, reproducir, poner a disposición del público (por ejemplo, interpretar o mostrar), publicar, traducir, modificar, crear obras derivadas de, y distribuir cualquier información suministrada por ti y que corresponde  a “Contenidos de Terceros” en relación con la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, a través de cualquier medio, ya sea solo o en combinación con otro información o materiales, de cualquier manera y por cualquier medio, método o tecnología, ya sea conocido ahora o creado en el futuro. Además de los derechos específicamente otorgados aquí, conservas la titularidad de todos los derechos, incluidos los derechos de propiedad intelectual, sobre el “Contenido de Terceros”. Cuando corresponda y esté permitido por la ley aplicable, también aceptas renunciar a, y no hacer valer ningún “derecho moral” y/o derechos equivalentes, tal como tu derecho a ser identificado como el autor de cualquier “Contenido de Terceros”, incluida la Información, y tu derecho a oponerte al trato peyorativo de dicho “Contenido de Terceros”.\n" +
                "\n" +
                "11.\tRegistro en la aplicación \n" +
                "\n" +
                "El acceso a la APP estará sujeto en todo caso al previo registro del Usuario mediante el diligenciamiento del correspondiente formulario (“Formulario de registro”) que será previamente facilitado al Usuario. SONARA se reserva el derecho de aceptar o rechazar libremente la solicitud de registro por parte del Usuario. Los datos introducidos por el Usuario en el formulario de registro deberán ser exactos, actuales y veraces en todo momento. El acceso y uso de la APP o del área específica de la de la Página Web y/o Landing Page, estará sujeta a una contraseña asignada al Usuario por SONARA al diligenciar el formulario de registro y el acceso de la APP se reputará realizado por dicho Usuario, quien responderá en todo caso de tal acceso y uso. \n" +
                "\n" +
                "El Usuario será responsable en todo momento de la custodia de su contraseña, asumiendo, en consecuencia, cualquier daño o perjuicio que pudiera derivarse de su uso indebido, así como de la cesión, revelación o extravío de la misma. En caso de olvido de la contraseña o cualquier otra circunstancia que suponga un riesgo de acceso y utilización por parte de terceros no autorizados, el Usuario lo comunicará inmediatamente a SONARA, al correo electrónico soporte@sonara.example, a fin de que este proceda inmediatamente al bloqueo o sustitución de la misma. En todo caso, cualquier operación realizada antes de dicha comunicación se reputarán efectuadas por el Usuario, quién será responsable y pagará los gastos y/o daños que se deriven de cualquier acceso y/o uso no autorizado que se realice con anterioridad a dicha comunicación.\n" +
                "\n" +
                "\n" +
                "\n" +
                "12.\tCancelación y/o Suspensión de la cuenta \n" +
                "\n" +
                "SONARA se reserva el derecho en todo momento y a su entera discreción, de: i) Suspender la cuenta de un Usuario sin tener que darle explicaciones al respecto; ii) Cancelar la cuenta de un Usuario si considera que existen razones fundadas para pensar que la cuenta se utilizó, se está utilizando o se puede utilizar para propósitos ilegales, fraudulentos, deshonestos o si se ha violado alguna disposición de los presentes Términos y Condiciones\n" +
                "\n" +
                "13.\tObligaciones de SONARA\n" +
                "\n" +
                "SONARA se obliga durante la operación de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, a: \n" +
                "\n" +
                "13.1.\tAdministrar y gestionar el soporte lógico, operativo y de programación para el acceso a las cuentas de registro de los Usuarios; \n" +
                "13.2.\tPermitir el acceso a las distintas herramientas de SONARA dependiendo del tipo de servicio que haya elegido utilizar cada Usuario; \n" +
                "13.3.\tPrestar mantenimiento a la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA cuando estas lo requieran y; \n" +
                "13.4.\tPrestar soporte y asistencia a los Usuarios sobre el uso de todas las utilidades dispuestas por SONARA \n" +
                "\n" +
                "14.\tDeber de información de errores \n" +
                "\n" +
                "Es ilegal servirse y/o aprovecharse de los errores o vulnerabilidades de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, y o cualquier software y o servicio proporcionado por SONARA. Si el Usuario detecta o se da cuenta de algún error o vulnerabilidad en la APP, Página Web, Landing Page y/o cualquier software y/o servicio: \n" +
                "\n" +
                "14.1.\tSe abstendrá de aprovecharse de ellos en modo alguno; \n" +
                "14.2.\tMantendrá estricta confidencialidad de ese error o vulnerabilidad y; \n" +
                "14.3.\tDeberá notificar a SONARA sobre el error encontrado mediante un mensaje al correo electrónico soporte@sonara.example, sin perjuicio de otros recursos disponibles en el marco de la ley o del principio de equidad. \n" +
                "\n" +
                "Si el Usuario no respeta estas disposiciones, SONARA tendrá derecho a la plena compensación de todos los costos que puedan deberse al error o vulnerabilidad y de los daños resultantes del incumplimiento de esta disposición por parte del Usuario\n" +
                "\n" +
                "15.\tPublicidad y acceso a Servicios de terceros \n" +
                "\n" +
                "Cualquier comunicación, negociación, acuerdo o preacuerdo, participación en promociones y cualquier otro tipo de relación que usted realice directamente con terceros proveedores a través de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA,, incluyendo cualquier tipo de pago o acuerdo sobre bienes y Servicios y cualquier otro termino, condición, garantía o declaración asociada con productos y Servicios de terceros, constituye un acuerdo existente exclusivamente entre usted y dicho tercero, sin que SONARA tenga ningún tipo de participación, responsabilidad o injerencia en dicha relación \n" +
                "\n" +
                "16.\tExclusión de garantías y responsabilidad \n" +
                "\n" +
                "SONARA no garantiza la disponibilidad y/o continuidad del funcionamiento de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA,, cuando la falla de la plataforma es debida a factores que se salen totalmente del control de SONARA, tales como averías telefónicas o desconexiones del servicio de internet por causas atribuibles al proveedor del servicio, retrasos o bloqueos causados por deficiencias o sobrecargas en las líneas telefónicas, centros de datos, en el sistema de internet o en otros sistemas electrónicos, producidos en el curso de su funcionamiento y otros daños que pueden ser causados por terceros, mediante intromisiones no autorizadas ajenas al control de SONARA. Los Usuarios deberán cuidar durante la presentación Musical y/o Artística todos sus efectos Personales. Una vez finalizada la presentación SONARA no se hará responsable de la pérdida o extravío de objetos personales en el lugar de la presentación, si bien les facilitará cualquier ayuda o información que pudiera agilizar su recuperación, con el objetivo de agilizar dicha recuperación, SONARA pone a disposición del Usuario el correo electrónico soporte@sonara.example, en el que el Usuario podrá comunicar a SONARA la pérdida de cualquier objeto durante la presentación. SONARA adopta diversas medidas de protección para proteger la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, y los Servicios contra ataques informáticos de terceros. La prestación final del servicio Musical y/o Artístico quedará a discrepancia del tercero Músico y/o Artista con que el Usuario haya contratado. El Usuario renuncia y exonera a SONARA de cualquier obligación, reclamación o daño surgido como consecuencia de la relación con el tercero Músico y/o Artista. SONARA no se constituirá como parte de cualquier disputa entre el Usuario y el tercero Músico y/o Artista. Toda responsabilidad u obligación nacida en virtud de la relación entre el Usuario y el tercero Músico y/o Artista, ya sea vía software o prestación de Servicios, descansa únicamente en el Usuario, con todas las implicaciones que ello conlleva. Por consiguiente entiende el Usuario que i) Con el uso de la APP, Pagina Web y/o Landing Page y por consiguiente el Servicio Musical y/o Artístico, puede exponer al Usuario a una suplantación o cualquier otro delito por parte de un tercero malintencionado; ii) Que dicha actividad la realiza bajo su propio riesgo y responsabilidad.\n" +
                "\n" +
                " \n" +
                "17.\tCondiciones de pago y facturación \n" +
                "\n" +
                "Se entiende y acepta que el uso de los Servicios puede derivar en cargos por los Servicios o bienes que reciba de un tercero proveedor (“cargos”). Después de que haya recibido los Servicios u obtenido los bienes mediante el uso de los Servicios, SONARA facilitará su pago de los cargos aplicables en nombre del tercero proveedor como agente de cobro limitado del tercero proveedor, mediante un contratante independiente (Mercadopago) el pago de los cargos de dicha manera se considerará como el pago efectuado directamente por usted al tercero proveedor. Los cargos incluirán los impuestos aplicables cuando se requiera por la ley. Los cargos pagados por usted son definitivos y no reembolsables, a menos que SONARA determine lo contrario.\n" +
                "\n" +
                "18.\t Indemnidad \n" +
                "\n" +
                "Con la suscripción de los presentes Términos y Condiciones, el Usuario declara que mantendrá indemne a SONARA frente a cualquier reclamación contra esta, su sociedad matriz, directores, socios, empleados, abogados y agentes derivada del \n" +
                "\n" +
                "18.1.\tIncumplimiento por parte del Usuario de cualquier disposición contenida en las presentes condiciones generales de uso o de cualquier ley o regulación aplicable a las mismas, del \n" +
                "18.2.\tIncumplimiento o violación de los derechos de terceros Incluyendo, a título meramente enunciativo los terceros Músicos y/o Artistas, de \n" +
                "18.3.\tCualquier daño o perjuicio causado por el Usuario y/o sus acompañantes en el uso del servicio a un tercero y del \n" +
                "18.4.\tIncumplimiento de uso permitido de la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA.\n" +
                "\n" +
                "\n" +
                "19.\tDerechos de propiedad intelectual e industrial \n" +
                "\n" +
                "El Usuario reconoce y acepta que todos los derechos de propiedad intelectual e Industrial sobre los Servicios y/o cualquier otro elemento insertado en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, (incluyendo sin limitación marcas, logotipos, nombres comerciales, textos, imágenes, gráficos, diseños, sonidos, bases de datos, software, diagramas de flujo, presentación, audio y video) pertenecen a SONARA. SONARA autoriza al Usuario a utilizar, visualizar, imprimir, descargar y almacenar los Servicios y/o elementos insertados en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, exclusivamente para su uso personal, privado y no lucrativo, absteniéndose de realizar sobre los mismos cualquier acto de descompilación, ingeniería inversa, modificación, divulgación o suministro.\n" +
                "\n" +
                "Cualquier otro uso o explotación de cualquier Servicio u otro elemento insertado en la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA,, distinto de los aquí expresamente previstos, estará sujeto a la autorización previa de SONARA \n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "20.\tPolítica de tratamiento de datos personales \n" +
                "\n" +
                "La recopilación y el uso que hacemos de la información personal en relación con los Servicios, es conforme se dispone en la política de tratamiento de datos personales de SONARA, disponible en https://www.sonara.example/privacy. \n" +
                "\n" +
                "SONARA podrá facilitar aún afectado, víctima o a una aseguradora, cualquier información necesaria (incluida su información de contacto), si hubiere quejas, disputas o conflictos, que pudieran incluir un siniestro, implicándole a usted y a un tercero y dicha información o dichos datos fueron necesarios para resolver la queja, la disputa o el conflicto\n" +
                "\n" +
                "\n" +
                "21.\tPolítica de cookies \n" +
                "\n" +
                "Cookies, etiquetas y otros identificadores. Con la aceptación de los Términos y Condiciones de SONARA y por el propio hecho de utilizar el servicio, el Usuario acepta que SONARA utilice cookies para: i) Identificar el idioma preferido del Usuario con el fin de poder seleccionarlo automáticamente cuando este regresé al sitio web; ii) Analizar el tráfico del sitio web, con el objetivo que SONARA pueda realizar las mejoras oportunas. Le solicitamos que tenga en cuenta que no se puede utilizar el sitio web sin cookies. Si requiere información adicional sobre el uso que hace SONARA de los cookies escriba por correo electrónico a soporte@sonara.example \n" +
                "\n" +
                "22.\tCesión\n" +
                "\n" +
                "El Usuario no podrá ceder sus derechos y obligaciones de los presentes Términos y Condiciones, sin el previo consentimiento escrito de SONARA. SONARA podrá ceder, sin necesidad del consentimiento previo del Usuario, los presentes Términos y Condiciones a cualquier sociedad comprendida dentro de su grupo empresarial, en todo el mundo, así como a cualquier persona natural o jurídica que le suceda en el ejercicio de su negocio por cualquier título\n" +
                "\n" +
                "\n" +
                "23.\tModificaciones \n" +
                "\n" +
                "SONARA podrá modificar los presentes Términos y Condiciones y/o las políticas, cuando lo considere oportuno sin necesidad de notificarle a usted previamente. Las modificaciones serán efectivas una vez sean publicadas en la página web de SONARA. Su acceso o uso de los Servicios después de dicha publicación, constituye su consentimiento a vincularse por los Términos y Condiciones y/o las políticas y sus modificaciones. El Usuario no podrá modificar unilateralmente los presentes Términos y Condiciones ni las políticas de SONARA \n" +
                "\n" +
                "\n" +
                "\n" +
                "24.\tNotificaciones \n" +
                "\n" +
                "SONARA podrá realizar las notificaciones oportunas a través de una notificación general en la APP, a través de la dirección de correo electrónico facilitada por el Usuario en el formulario de registro, mediante SMS o a través de correo ordinario a la dirección facilitada por el Usuario en el formulario de registro. El Usuario a su vez podrá cursar notificaciones a SONARA a través del correo electrónico soporte@sonara.example \n" +
                "\n" +
                "25.\tLegislación aplicable y jurisdicción \n" +
                "\n" +
                "Los presentes Términos y Condiciones así como la relación entre SONARA y el Usuario se regirán e interpretarán de conformidad con las leyes de Colombia. Las partes acuerdan someterse a la jurisdicción ordinaria de Colombia para la interpretación o controversia derivada de los presentes Términos y Condiciones o la relación entre las mismas.\n" +
                "\n" +
                "26.\tNulidad Parcial e Interpretación\n" +
                "\n" +
                "\n" +
                "Si cualquier disposición de estos “Términos y Condiciones” y/o cualquier documento legal de SONARA, fuese prohibida, resultare nula, ineficaz o no pudiere hacerse exigible de conformidad con las leyes aplicables, las demás estipulaciones contenidas en el presente documento le sobrevivirán con sus plenos efectos vinculantes y obligatorios para las partes, y la aplicación de esa disposición se realizará en la medida permitida por la ley.\n" +
                "\n" +
                "27.\tSolución de Controversias\n" +
                "\n" +
                "SONARA, los Usuarios y/o Terceros Músicos y Artistas (Las Partes), acuerdan que cualquier discrepancia en cuanto a la interpretación, ejecución, resolución y/o término de los “Términos y Condiciones” y/o cualquier documento legal de SONARA, buscará ser resuelta, en primera instancia, mediante negociación directa. En ese sentido, la parte que se considere vulnerada, en un plazo no mayor de treinta (30) días calendario, buscarán una solución armoniosa auto compositiva de la controversia que consideren se ha suscitado. Este plazo es improrrogable y se computará desde el momento en que la mencionada parte, comunica por escrito su decisión de utilizar este mecanismo a la otra.\n" +
                "\n" +
                "Si en la etapa mencionada en el párrafo anterior no se lograse eliminar la controversia suscitada conforme al mecanismo previsto, la misma será sometida a arbitraje de Derecho, a cargo de un Tribunal Arbitral compuesto por tres (3) miembros que necesariamente deberán ser abogados colegiados. El arbitraje será realizado conforme al Reglamento de Arbitraje del Centro de Arbitraje de la Cámara de Comercio de Bogotá D.C., y bajo la administración de dicho Centro.  El lugar del arbitraje será la ciudad de Bogotá D.C., capital del Departamento de Cundinamarca; el idioma oficial a utilizarse durante el proceso arbitral será el castellano; y, la ley aplicable, la Colombiana.\n" +
                "\n" +
                "El Tribunal Arbitral estará constituido de la siguiente manera: \n" +
                "\n" +
                "27.1.\tCada una de Las Partes designará un árbitro y el tercero será designado de común acuerdo por los árbitros ya designados. El tercer árbitro presidirá el Tribunal Arbitral. \n" +
                "27.2.\tEn el caso que una de Las Partes no designe a su árbitro dentro de un plazo de quince (15) días calendario contados desde la fecha en que una de ellas manifieste por escrito su voluntad de acogerse al proceso arbitral regulado en la presente cláusula, el árbitro que no haya sido designado, será nombrado por el La Cámara de Comercio de Bogotá D.C., \n" +
                "27.3.\tAsí mismo, en caso de que los dos árbitros designados no designasen al tercer árbitro dentro de un plazo de quince (15) días calendario contados desde la fecha de la aceptación del último de ellos, el tercer árbitro será designado por La Cámara de Comercio de Bogotá D.C. El Arbitraje de Derecho se llevará a cabo en la ciudad de Bogotá D.C. y la duración del mismo no podrá exceder los noventa (90) días calendario, contados a partir de la fecha de instalación del Tribunal Arbitral, salvo que Las Partes acepten la prórroga de dicho plazo. \n" +
                "27.4.\tEl laudo del Tribunal Arbitral será definitivo e inapelable. \n" +
                "27.5.\tLos gastos del arbitraje serán asumidos por ambas Partes, en partes iguales. \n" +
                "27.6.\tLas Partes confieren al Tribunal Arbitral jurisdicción para conocer de la etapa de ejecución del laudo, valiéndose para ello de todos los apremios que la ley civil y procesal Colombiana conceden al juez civil. \n" +
                "27.7.\tEn caso de que alguna de Las Partes decidiera interponer recurso de anulación contra el laudo arbitral ante el Poder Judicial, deberá constituir previamente a favor de La Parte contraria una Carta Fianza incondicional, irrevocable, sin beneficio de excusión y de ejecución automática otorgada por un banco de primer orden con sede en Bogotá D.C., por la cantidad ordenada pagar en el laudo arbitral, ejecutable en caso que dicho recurso, en fallo definitivo, no fuera declarado fundado, a sólo requerimiento de La Parte beneficiara de dicho fallo. Dicha Carta Fianza deberá estar vigente durante el tiempo que dure el proceso promovido y hasta por tres (03) meses ulteriores a la fecha de culminación del proceso judicial de anulación de laudo arbitral. En este caso, Las Partes deberán someterse expresamente a la jurisdicción de los Jueces y Tribunales del Cercado de Bogotá D.C., renunciando al fuero de sus domicilios.\n" +
                "\n" +
                "28.\tRenuncia a demanda colectiva\n" +
                "\n" +
                "En los casos permitidos bajo la ley aplicable, tú y SONARA acuerdan que cada uno puede presentar reclamaciones contra el otro, solo en tu capacidad o en su capacidad individual y no como un demandante o miembro de clase en ninguna demanda colectiva o representativa propuesta.  A menos que tú y SONARA estén de acuerdo, ningún árbitro o juez podrá consolidar las reclamaciones de más de una persona, ni de otra manera presidir de ninguna otra forma un procedimiento de clase o representativo.\n" +
                "\n" +
                "\n" +
                "\n" +
                "29.\tPuntos de Contacto\n" +
                "\n" +
                "Si te surge alguna duda o pregunta sobre la APP, Página Web, Landing Page y/o cualquier funcionalidad o desarrollo tecnológico de SONARA, o los “Términos y Condiciones” y/o cualquier documento legal de SONARA, por favor comunícate con SONARA al correo soporte@sonara.example.\n" +
                "\n" +
                "\n" +
                "GRACIAS POR VISITAR SONARA, AGRADECEMOS SU INTERÉS EN NUESTROS SERVICIOS Y LE DAMOS LA BIENVENIDA.\n"
    }

    /**
     * The interface declares the view as nullable. The "!!" turns a null argument into a
     * NullPointerException before any id is compared, so the when never sees null. A click from a
     * view whose id has no branch matches nothing and is ignored, because there is no else branch.
     */
    override fun onClick(v: View?) {
        // Dispatches on the id of the clicked view rather than on the view instance. A new
        // clickable view therefore needs both a setOnClickListener(this) call in inicializar and
        // its own branch here.
        when (v!!.id) {
            // finish() closes this activity, and the system then shows whatever activity lies
            // below it in the back stack. No result is set, so a caller that started this screen
            // for a result gets RESULT_CANCELED. The system back button also leaves the screen,
            // because this branch does not intercept it.
            R.id.iv_atras_barra_superior_atras -> finish()
        }
    }

}
