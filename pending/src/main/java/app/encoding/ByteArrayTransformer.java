package app.encoding;

import encoders.EncoderConfigurator;
import encoders.EncoderRegistry;
import transport.ByteTransformer;

/**
 * Serves two roles in one final class. As a ByteTransformer it passes byte arrays through
 * untouched. As an EncoderConfigurator it fills an EncoderRegistry with the encoders for the
 * message classes listed in configure. Being final, its behaviour can vary only through the int
 * given to the constructor.
 */
public final class ByteArrayTransformer implements EncoderConfigurator, ByteTransformer {
    /**
     * Variant-1 object, ready as soon as the class loads and distinct from the lazily built
     * variant-0 instance. Because apply returns its input for every variant, the two act alike
     * when transforming.
     */
    public static final ByteArrayTransformer identity = new ByteArrayTransformer(1);
    /**
     * Null until initInstance runs.
     */
    public static ByteArrayTransformer instance;
    // Selects which behaviour this instance stands for
    public final int variant;

    /**
     * Any int is accepted with no range check. In this file, 0 is used for instance and 1 for
     * identity. Any value other than 2 falls to the default branch in apply, though every branch
     * gives the same result.
     */
    public ByteArrayTransformer(final int i) {
        this.variant = i;
    }

    /**
     * Builds the shared variant-0 object on first use. Being synchronized, concurrent first calls
     * create only one object, and repeat calls keep the one already stored. Until some caller runs
     * this method, instance stays null, so code reading it must either run this first or allow for
     * null.
     */
    public static synchronized void initInstance() {
        if (ByteArrayTransformer.instance == null) {
            ByteArrayTransformer.instance = new ByteArrayTransformer(0);
        }
    }

    // Every variant hands the byte array on unchanged
    @Override
    public Object apply(final Object data) {
        // The cast makes the input's type the precondition. Anything that is not a byte array
        // throws ClassCastException, and a null input comes back as null. Case 2 yields the same
        // result as the default branch, so the variant's value never changes what apply returns.
        // The returned array is the very object passed in, not a copy, so later writes through
        // either reference are seen through the other.
        return switch (this.variant) {
            case 2 -> (byte[]) data;
            default -> (byte[]) data;
        };
    }

    @Override
    public void configure(final EncoderRegistry registry) {
        // Message and encoder names written without a package resolve to app.encoding. This file
        // imports only EncoderConfigurator, EncoderRegistry and ByteTransformer, so any class here
        // from elsewhere must carry its package prefix, as a few lines below do.
        registry.registerEncoder(AnchorMessage.class, AnchorMessageEncoder.INSTANCE);
        registry.registerEncoder(ArchMessage.class, ArchMessageEncoder.INSTANCE);
        registry.registerEncoder(ArrowMessage.class, ArrowMessageEncoder.INSTANCE);
        registry.registerEncoder(BadgeMessage.class, BadgeMessageEncoder.INSTANCE);
        registry.registerEncoder(BasinMessage.class, BasinMessageEncoder.INSTANCE);
        registry.registerEncoder(BeaconMessage.class, BeaconMessageEncoder.INSTANCE);
        registry.registerEncoder(BirchMessage.class, BirchMessageEncoder.INSTANCE);
        registry.registerEncoder(BladeMessage.class, BladeMessageEncoder.INSTANCE);
        registry.registerEncoder(BloomMessage.class, BloomMessageEncoder.INSTANCE);
        registry.registerEncoder(BoltMessage.class, BoltMessageEncoder.INSTANCE);
        registry.registerEncoder(BridgeMessage.class, BridgeMessageEncoder.INSTANCE);
        registry.registerEncoder(BrookMessage.class, BrookMessageEncoder.INSTANCE);
        registry.registerEncoder(CableMessage.class, CableMessageEncoder.INSTANCE);
        registry.registerEncoder(CanyonMessage.class, CanyonMessageEncoder.INSTANCE);
        registry.registerEncoder(CedarMessage.class, CedarMessageEncoder.INSTANCE);
        registry.registerEncoder(ChalkMessage.class, ChalkMessageEncoder.INSTANCE);
        registry.registerEncoder(ChannelMessage.class, ChannelMessageEncoder.INSTANCE);
        registry.registerEncoder(CloverMessage.class, CloverMessageEncoder.INSTANCE);
        registry.registerEncoder(CometMessage.class, CometMessageEncoder.INSTANCE);
        registry.registerEncoder(CoralMessage.class, CoralMessageEncoder.INSTANCE);
        registry.registerEncoder(CraneMessage.class, CraneMessageEncoder.INSTANCE);
        registry.registerEncoder(CrestMessage.class, CrestMessageEncoder.INSTANCE);
        registry.registerEncoder(CrystalMessage.class, CrystalMessageEncoder.INSTANCE);
        registry.registerEncoder(DeltaMessage.class, DeltaMessageEncoder.INSTANCE);
        registry.registerEncoder(DuneMessage.class, DuneMessageEncoder.INSTANCE);
        registry.registerEncoder(EmberMessage.class, EmberMessageEncoder.INSTANCE);
        registry.registerEncoder(FalconMessage.class, FalconMessageEncoder.INSTANCE);
        registry.registerEncoder(FernMessage.class, FernMessageEncoder.INSTANCE);
        registry.registerEncoder(FjordMessage.class, FjordMessageEncoder.INSTANCE);
        registry.registerEncoder(FlintMessage.class, FlintMessageEncoder.INSTANCE);
        registry.registerEncoder(ForgeMessage.class, ForgeMessageEncoder.INSTANCE);
        registry.registerEncoder(FountainMessage.class, FountainMessageEncoder.INSTANCE);
        registry.registerEncoder(GarnetMessage.class, GarnetMessageEncoder.INSTANCE);
        registry.registerEncoder(GlacierMessage.class, GlacierMessageEncoder.INSTANCE);
        registry.registerEncoder(GraniteMessage.class, GraniteMessageEncoder.INSTANCE);
        registry.registerEncoder(GroveMessage.class, GroveMessageEncoder.INSTANCE);
        registry.registerEncoder(HarborMessage.class, HarborMessageEncoder.INSTANCE);
        registry.registerEncoder(HazelMessage.class, HazelMessageEncoder.INSTANCE);
        registry.registerEncoder(HeronMessage.class, HeronMessageEncoder.INSTANCE);
        registry.registerEncoder(HorizonMessage.class, HorizonMessageEncoder.INSTANCE);
        registry.registerEncoder(IslandMessage.class, IslandMessageEncoder.INSTANCE);
        registry.registerEncoder(IvoryMessage.class, IvoryMessageEncoder.INSTANCE);
        registry.registerEncoder(JasperMessage.class, JasperMessageEncoder.INSTANCE);
        registry.registerEncoder(JuniperMessage.class, JuniperMessageEncoder.INSTANCE);
        registry.registerEncoder(KestrelMessage.class, KestrelMessageEncoder.INSTANCE);
        registry.registerEncoder(LagoonMessage.class, LagoonMessageEncoder.INSTANCE);
        registry.registerEncoder(LanternMessage.class, LanternMessageEncoder.INSTANCE);
        registry.registerEncoder(LarchMessage.class, LarchMessageEncoder.INSTANCE);
        registry.registerEncoder(LotusMessage.class, LotusMessageEncoder.INSTANCE);
        registry.registerEncoder(MagnetMessage.class, MagnetMessageEncoder.INSTANCE);
        registry.registerEncoder(MapleMessage.class, MapleMessageEncoder.INSTANCE);
        registry.registerEncoder(MarbleMessage.class, MarbleMessageEncoder.INSTANCE);
        registry.registerEncoder(MeadowMessage.class, MeadowMessageEncoder.INSTANCE);
        registry.registerEncoder(MesaMessage.class, MesaMessageEncoder.INSTANCE);
        registry.registerEncoder(MirrorMessage.class, MirrorMessageEncoder.INSTANCE);
        registry.registerEncoder(NebulaMessage.class, NebulaMessageEncoder.INSTANCE);
        registry.registerEncoder(NectarMessage.class, NectarMessageEncoder.INSTANCE);
        registry.registerEncoder(OasisMessage.class, OasisMessageEncoder.INSTANCE);
        registry.registerEncoder(OnyxMessage.class, OnyxMessageEncoder.INSTANCE);
        registry.registerEncoder(OrchidMessage.class, OrchidMessageEncoder.INSTANCE);
        registry.registerEncoder(OtterMessage.class, OtterMessageEncoder.INSTANCE);
        // Written with its package, unlike its neighbours. This class therefore comes from the
        // messages package, and a same-named class in app.encoding, if one were added, would not
        // be the one registered.
        registry.registerEncoder(messages.PebbleMessage.class, PebbleMessageEncoder.INSTANCE);
        registry.registerEncoder(PillarMessage.class, PillarMessageEncoder.INSTANCE);
        registry.registerEncoder(PineMessage.class, PineMessageEncoder.INSTANCE);
        registry.registerEncoder(PrairieMessage.class, PrairieMessageEncoder.INSTANCE);
        registry.registerEncoder(PrismMessage.class, PrismMessageEncoder.INSTANCE);
        registry.registerEncoder(QuarryMessage.class, QuarryMessageEncoder.INSTANCE);
        registry.registerEncoder(QuartzMessage.class, QuartzMessageEncoder.INSTANCE);
        // Qualified for the same reason: the registered class is the one in the records package.
        registry.registerEncoder(records.RavenMessage.class, RavenMessageEncoder.INSTANCE);
        registry.registerEncoder(ReefMessage.class, ReefMessageEncoder.INSTANCE);
        registry.registerEncoder(RidgeMessage.class, RidgeMessageEncoder.INSTANCE);
        registry.registerEncoder(RiverMessage.class, RiverMessageEncoder.INSTANCE);
        registry.registerEncoder(SaffronMessage.class, SaffronMessageEncoder.INSTANCE);
        registry.registerEncoder(SapphireMessage.class, SapphireMessageEncoder.INSTANCE);
        registry.registerEncoder(SequoiaMessage.class, SequoiaMessageEncoder.INSTANCE);
        registry.registerEncoder(ShoreMessage.class, ShoreMessageEncoder.INSTANCE);
        registry.registerEncoder(SierraMessage.class, SierraMessageEncoder.INSTANCE);
        registry.registerEncoder(SlateMessage.class, SlateMessageEncoder.INSTANCE);
        registry.registerEncoder(SpruceMessage.class, SpruceMessageEncoder.INSTANCE);
        registry.registerEncoder(SummitMessage.class, SummitMessageEncoder.INSTANCE);
        registry.registerEncoder(SwanMessage.class, SwanMessageEncoder.INSTANCE);
        registry.registerEncoder(ThistleMessage.class, ThistleMessageEncoder.INSTANCE);
        registry.registerEncoder(ThunderMessage.class, ThunderMessageEncoder.INSTANCE);
        registry.registerEncoder(TundraMessage.class, TundraMessageEncoder.INSTANCE);
        registry.registerEncoder(TopazMessage.class, TopazMessageEncoder.INSTANCE);
        registry.registerEncoder(TulipMessage.class, TulipMessageEncoder.INSTANCE);
        registry.registerEncoder(ValleyMessage.class, ValleyMessageEncoder.INSTANCE);
        registry.registerEncoder(VelvetMessage.class, VelvetMessageEncoder.INSTANCE);
        registry.registerEncoder(WillowMessage.class, WillowMessageEncoder.INSTANCE);
        registry.registerEncoder(ZephyrMessage.class, ZephyrMessageEncoder.INSTANCE);
        registry.registerEncoder(AcaciaMessage.class, AcaciaMessageEncoder.INSTANCE);
        registry.registerEncoder(AlderMessage.class, AlderMessageEncoder.INSTANCE);
        // The registered class is the one in the metrics package.
        registry.registerEncoder(metrics.AmberMessage.class, AmberMessageEncoder.INSTANCE);
        registry.registerEncoder(AspenMessage.class, AspenMessageEncoder.INSTANCE);
        registry.registerEncoder(AuroraMessage.class, AuroraMessageEncoder.INSTANCE);
        registry.registerEncoder(BambooMessage.class, BambooMessageEncoder.INSTANCE);
        registry.registerEncoder(BasaltMessage.class, BasaltMessageEncoder.INSTANCE);
        // The registered class is the one in the model package.
        registry.registerEncoder(model.BayMessage.class, BayMessageEncoder.INSTANCE);
        registry.registerEncoder(BlossomMessage.class, BlossomMessageEncoder.INSTANCE);
        registry.registerEncoder(BoulderMessage.class, BoulderMessageEncoder.INSTANCE);
        registry.registerEncoder(BreezeMessage.class, BreezeMessageEncoder.INSTANCE);
        registry.registerEncoder(BrushMessage.class, BrushMessageEncoder.INSTANCE);
        registry.registerEncoder(CactusMessage.class, CactusMessageEncoder.INSTANCE);
        registry.registerEncoder(CanopyMessage.class, CanopyMessageEncoder.INSTANCE);
        registry.registerEncoder(CascadeMessage.class, CascadeMessageEncoder.INSTANCE);
        registry.registerEncoder(CavernMessage.class, CavernMessageEncoder.INSTANCE);
        registry.registerEncoder(CinderMessage.class, CinderMessageEncoder.INSTANCE);
        registry.registerEncoder(CliffMessage.class, CliffMessageEncoder.INSTANCE);
        registry.registerEncoder(CloudMessage.class, CloudMessageEncoder.INSTANCE);
        registry.registerEncoder(CobaltMessage.class, CobaltMessageEncoder.INSTANCE);
        registry.registerEncoder(CopperMessage.class, CopperMessageEncoder.INSTANCE);
        registry.registerEncoder(CoveMessage.class, CoveMessageEncoder.INSTANCE);
        registry.registerEncoder(CreekMessage.class, CreekMessageEncoder.INSTANCE);
        registry.registerEncoder(CypressMessage.class, CypressMessageEncoder.INSTANCE);
        registry.registerEncoder(DaisyMessage.class, DaisyMessageEncoder.INSTANCE);
        registry.registerEncoder(DawnMessage.class, DawnMessageEncoder.INSTANCE);
        registry.registerEncoder(DewMessage.class, DewMessageEncoder.INSTANCE);
        registry.registerEncoder(DriftMessage.class, DriftMessageEncoder.INSTANCE);
        registry.registerEncoder(EagleMessage.class, EagleMessageEncoder.INSTANCE);
        registry.registerEncoder(ElmMessage.class, ElmMessageEncoder.INSTANCE);
        registry.registerEncoder(EstuaryMessage.class, EstuaryMessageEncoder.INSTANCE);
        registry.registerEncoder(FeatherMessage.class, FeatherMessageEncoder.INSTANCE);
        registry.registerEncoder(FieldMessage.class, FieldMessageEncoder.INSTANCE);
        // This entry is keyed by a class from the shaded protobuf package under
        // com.google.crypto.tink rather than by a message type of this application. It pairs with
        // ShadedProtobufMessageEncoder, which breaks the like-named pattern of the other lines.
        // Keep the class name exactly as written.
        registry.registerEncoder(com.google.crypto.tink.shaded.protobuf.p1_2.class, ShadedProtobufMessageEncoder.INSTANCE);
        // The registered class is the one in the stats package.
        registry.registerEncoder(stats.FlameMessage.class, FlameMessageEncoder.INSTANCE);
        registry.registerEncoder(FrostMessage.class, FrostMessageEncoder.INSTANCE);
        registry.registerEncoder(GaleMessage.class, GaleMessageEncoder.INSTANCE);
        registry.registerEncoder(GemMessage.class, GemMessageEncoder.INSTANCE);
        registry.registerEncoder(GeyserMessage.class, GeyserMessageEncoder.INSTANCE);
        registry.registerEncoder(GladeMessage.class, GladeMessageEncoder.INSTANCE);
        registry.registerEncoder(GlenMessage.class, GlenMessageEncoder.INSTANCE);
        registry.registerEncoder(GorgeMessage.class, GorgeMessageEncoder.INSTANCE);
        registry.registerEncoder(GravelMessage.class, GravelMessageEncoder.INSTANCE);
        registry.registerEncoder(HailMessage.class, HailMessageEncoder.INSTANCE);
        registry.registerEncoder(HawkMessage.class, HawkMessageEncoder.INSTANCE);
        registry.registerEncoder(HeathMessage.class, HeathMessageEncoder.INSTANCE);
        registry.registerEncoder(HemlockMessage.class, HemlockMessageEncoder.INSTANCE);
        registry.registerEncoder(HillMessage.class, HillMessageEncoder.INSTANCE);
        registry.registerEncoder(HollowMessage.class, HollowMessageEncoder.INSTANCE);
        registry.registerEncoder(IceMessage.class, IceMessageEncoder.INSTANCE);
        registry.registerEncoder(IrisMessage.class, IrisMessageEncoder.INSTANCE);
        registry.registerEncoder(JadeMessage.class, JadeMessageEncoder.INSTANCE);
        registry.registerEncoder(LakeMessage.class, LakeMessageEncoder.INSTANCE);
        registry.registerEncoder(LarkMessage.class, LarkMessageEncoder.INSTANCE);
        registry.registerEncoder(LaurelMessage.class, LaurelMessageEncoder.INSTANCE);
        registry.registerEncoder(LedgeMessage.class, LedgeMessageEncoder.INSTANCE);
        registry.registerEncoder(LilyMessage.class, LilyMessageEncoder.INSTANCE);
        registry.registerEncoder(LynxMessage.class, LynxMessageEncoder.INSTANCE);
        registry.registerEncoder(MarshMessage.class, MarshMessageEncoder.INSTANCE);
        registry.registerEncoder(MistMessage.class, MistMessageEncoder.INSTANCE);
        registry.registerEncoder(MossMessage.class, MossMessageEncoder.INSTANCE);
        registry.registerEncoder(MothMessage.class, MothMessageEncoder.INSTANCE);
        registry.registerEncoder(OakMessage.class, OakMessageEncoder.INSTANCE);
        registry.registerEncoder(OceanMessage.class, OceanMessageEncoder.INSTANCE);
        registry.registerEncoder(OliveMessage.class, OliveMessageEncoder.INSTANCE);
        registry.registerEncoder(OpalMessage.class, OpalMessageEncoder.INSTANCE);
        registry.registerEncoder(OrbitMessage.class, OrbitMessageEncoder.INSTANCE);
        registry.registerEncoder(OwlMessage.class, OwlMessageEncoder.INSTANCE);
        registry.registerEncoder(PeakMessage.class, PeakMessageEncoder.INSTANCE);
        registry.registerEncoder(PearlMessage.class, PearlMessageEncoder.INSTANCE);
        registry.registerEncoder(PetalMessage.class, PetalMessageEncoder.INSTANCE);
        registry.registerEncoder(PlainMessage.class, PlainMessageEncoder.INSTANCE);
        registry.registerEncoder(PondMessage.class, PondMessageEncoder.INSTANCE);
        registry.registerEncoder(PoplarMessage.class, PoplarMessageEncoder.INSTANCE);
        registry.registerEncoder(RainMessage.class, RainMessageEncoder.INSTANCE);
        registry.registerEncoder(RapidsMessage.class, RapidsMessageEncoder.INSTANCE);
        registry.registerEncoder(ReedMessage.class, ReedMessageEncoder.INSTANCE);
        // This line, and the Sage and Sand lines below it, register classes from the reports
        // package.
        registry.registerEncoder(reports.RobinMessage.class, RobinMessageEncoder.INSTANCE);
        registry.registerEncoder(RoseMessage.class, RoseMessageEncoder.INSTANCE);
        registry.registerEncoder(RubyMessage.class, RubyMessageEncoder.INSTANCE);
        registry.registerEncoder(RushMessage.class, RushMessageEncoder.INSTANCE);
        registry.registerEncoder(reports.SageMessage.class, SageMessageEncoder.INSTANCE);
        registry.registerEncoder(reports.SandMessage.class, SandMessageEncoder.INSTANCE);
        registry.registerEncoder(ShaleMessage.class, ShaleMessageEncoder.INSTANCE);
        registry.registerEncoder(SkyMessage.class, SkyMessageEncoder.INSTANCE);
        registry.registerEncoder(SnowMessage.class, SnowMessageEncoder.INSTANCE);
        registry.registerEncoder(SparrowMessage.class, SparrowMessageEncoder.INSTANCE);
        registry.registerEncoder(SpringMessage.class, SpringMessageEncoder.INSTANCE);
        registry.registerEncoder(StarMessage.class, StarMessageEncoder.INSTANCE);
        registry.registerEncoder(StoneMessage.class, StoneMessageEncoder.INSTANCE);
        registry.registerEncoder(StormMessage.class, StormMessageEncoder.INSTANCE);
        registry.registerEncoder(StreamMessage.class, StreamMessageEncoder.INSTANCE);
        registry.registerEncoder(SunMessage.class, SunMessageEncoder.INSTANCE);
        registry.registerEncoder(ThornMessage.class, ThornMessageEncoder.INSTANCE);
        registry.registerEncoder(TideMessage.class, TideMessageEncoder.INSTANCE);
        registry.registerEncoder(TrailMessage.class, TrailMessageEncoder.INSTANCE);
        registry.registerEncoder(ValeMessage.class, ValeMessageEncoder.INSTANCE);
        registry.registerEncoder(VineMessage.class, VineMessageEncoder.INSTANCE);
        registry.registerEncoder(WaveMessage.class, WaveMessageEncoder.INSTANCE);
        registry.registerEncoder(WheatMessage.class, WheatMessageEncoder.INSTANCE);
        registry.registerEncoder(WindMessage.class, WindMessageEncoder.INSTANCE);
        // The registered class is the one in the common package.
        registry.registerEncoder(common.WrenMessage.class, WrenMessageEncoder.INSTANCE);
        registry.registerEncoder(YarrowMessage.class, YarrowMessageEncoder.INSTANCE);
        registry.registerEncoder(YewMessage.class, YewMessageEncoder.INSTANCE);
        registry.registerEncoder(AsterMessage.class, AsterMessageEncoder.INSTANCE);
        registry.registerEncoder(BrambleMessage.class, BrambleMessageEncoder.INSTANCE);
        registry.registerEncoder(CirrusMessage.class, CirrusMessageEncoder.INSTANCE);
        registry.registerEncoder(DahliaMessage.class, DahliaMessageEncoder.INSTANCE);
        registry.registerEncoder(ErmineMessage.class, ErmineMessageEncoder.INSTANCE);
        registry.registerEncoder(FennelMessage.class, FennelMessageEncoder.INSTANCE);
    }
}
