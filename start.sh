#!/bin/bash
# Builds the plug-in and starts a Spigot 1.8.8 server with it in server/, on 127.0.0.1 in offline
# mode. Running this accepts Mojang's EULA.
set -e
cd "$(dirname "$0")"
mvn -B package
mkdir -p server/plugins
cp target/PunishGUI-1.0.jar server/plugins/
mvn -B dependency:copy -Dartifact=com.github.azbh111:spigot-1.8.8:R -DoutputDirectory=server
cd server
[ -f server.properties ] || printf 'server-ip=127.0.0.1\nonline-mode=false\n' > server.properties
exec java -Dcom.mojang.eula.agree=true -cp spigot-1.8.8-R.jar org.bukkit.craftbukkit.Main --nojline nogui
