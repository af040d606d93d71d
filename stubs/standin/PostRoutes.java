// Part of the stand-in server (see StandInServer): the endpoints of article posting and its uploads.
package standin;

class PostRoutes {

    static void install(StandInServer s) {
    }
}
