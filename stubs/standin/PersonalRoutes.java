// Part of the stand-in server (see StandInServer): the endpoints of personal-centre screens.
package standin;

class PersonalRoutes {

    static void install(StandInServer s) {
    }
}
