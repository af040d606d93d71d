// Part of the stand-in server (see StandInServer): the endpoints of live broadcasts and the live cloud.
package standin;

class LiveRoutes {

    static void install(StandInServer s) {
    }
}
